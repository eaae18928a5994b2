package formules;

/** Classe représentant une expression indice.
  * 
  * Elle hérite de la classe mère FormuleOperateur.
  * 
  * @see FormuleOperateur */
final class FormuleIndice extends FormuleOperateur
{
	private static final long serialVersionUID = 1L;

	// L'attribut propre : l'expression en indice
	private Formule oIndice = null;                                         // Expression de l'indice
	
	/** Constructeur de la classe FormuleIndice.
	 * 
	 * @param poExpression L'expression en indice. */
	public FormuleIndice (Formule poExpression)
	{
		// super() also puts the expression in the child list, which is what getListeName walks.
		super (poExpression);
		oIndice = poExpression;
		// Braces are added only for expressions that need a block: "_1" but "_{n+1}". The "_"
		// prefix is rendered before the braces.
		if (oIndice.isBlocNecessaire())
		{
			setDelimiteurBlocOF ('{');
		}
		setPrefixeFormule ("_");
	}

	/** 
	 * Voir la méthode implantée dans la classe Formule. 
	 */
	public String getFormuleLatex ()
	{
		return getPrefixeFormule () +
		       getDelimiteurBlocO () +
		       getMembre (oIndice) +
		       getDelimiteurBlocF ();
	}

	/** Voir la méthode implantée dans la classe Formule. 
	 */
	public String getName ()
	{
		return NOM_INDICE;
	}
} // End FormuleIndice
