package formules;

/** Classe FormuleProduit.
 *  Permet d'effectuer les opérations idoines sur une expression produit. */
final class FormuleProduit extends FormuleISP
{
	private static final long serialVersionUID = 1L;

	/** Constructeur de la classe. */
	public FormuleProduit (Formule poBas, Formule poHaut)
	{
		super (poBas, poHaut);
		// Set after super(), which only stores the bounds. With "_1" and "^n" this renders
		// "\prod_1^n".
		setPrefixeFormule (PRODUIT);
	}

	/** Voir la méthode de la classe Mère implantée dans la classe Formule. */
	public String getName ()
	{
		return NOM_PRODUIT;
	}
} // Fin Produit
