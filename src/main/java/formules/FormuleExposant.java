package formules;

/** Classe représentant un exposant.
  * 
  * Elle hérite de la classe mère FormuleOperateur.
  * 
  * @see FormuleOperateur */
final class FormuleExposant extends FormuleOperateur
{
	private static final long serialVersionUID = 1L;

	// L'attribut propre : l'expression en exposant
	private Formule oExposant = null;                                        // Expression
	
	/** Constructeur de la classe FormuleExposant.
	 * 
	 *  @param poExpression L'expression en exposant. */
	public FormuleExposant (Formule poExpression)
	{
		// super() also puts the expression in the child list, which is what getListeName walks.
		super (poExpression);
		oExposant = poExpression;
		
		// Braces are added only when the expression needs a block: "2" gives "^2" and "p+k" gives
		// "^{p+k}".
		if (oExposant.isBlocNecessaire())
		{
			setDelimiteurBlocOF ('{');
		}
		setPrefixeFormule ("^");
	}
	
	/** Voir la méthode implantée dans la classe Formule. */
	public String getFormuleLatex ()
	{
		return getPrefixeFormule () +
		       getDelimiteurBlocO () +
		       getMembre (oExposant) +
		       getDelimiteurBlocF ();
	}

	/** Voir la méthode implantée dans la classe Formule. */
	public String getName ()
	{
		return NOM_EXPOSANT;
	}
} // End FormuleExposant
