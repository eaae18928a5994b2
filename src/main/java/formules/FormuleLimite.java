package formules;

/** Classe représentant une limite. Elle hérite de la classe mère
 *  FormuleOperateur.
 * 
 * @see FormuleOperateur.java */
final class FormuleLimite extends FormuleOperateur
{
	private static final long serialVersionUID = 1L;

	// L'attribut propre : l'expression sous la limite
	private Formule oLimite = null;                                       // L'expression de la limite
	
	/** Constructeur de la classe FormuleLimite.
	 * 
	 * @param poExpression L'expression de la limite. */
	public FormuleLimite (Formule poExpression)
	{
		super (poExpression);
		
		oLimite   = poExpression;
		// These braces appear only in the getListeName header. getFormuleLatex adds just the
		// prefix and the member.
		setDelimiteurBlocOF ('{');
		setPrefixeFormule (LIMITE);
	}

	/** Voir la méthode implantée dans la classe Formule. 
	 */ 
	public String getFormuleLatex ()
	{
		// The member carries its own "_": with a FormuleIndice of "n", this gives "\lim_n".
		return getPrefixeFormule () + getMembre (oLimite);
	}
	
	/** Voir la méthode implantée dans la classe Formule.
	 */
	public String getName ()
	{
		return NOM_LIMITE;
	}
} // End FormuleLimite
