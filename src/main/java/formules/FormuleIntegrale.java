package formules;

/** Classe FormuleIntegrale.
 *  Permet d'effectuer les opérations idoines sur une intégrale. */
final class FormuleIntegrale extends FormuleISP
{
	private static final long serialVersionUID = 1L;

	/** Constructeur de la classe. */
	public FormuleIntegrale (Formule poBas, Formule poHaut)
	{
		super (poBas, poHaut);
		// Set after super(), which only stores the bounds. Rendering comes from FormuleISP.
		setPrefixeFormule (INTEGRALE);
	}
	
	/** Voir la méthode de la classe Mère implantée dans la classe Formule. */
	public String getName ()
	{
		return NOM_INTEGRALE;
	}
} // Fin Integrale
