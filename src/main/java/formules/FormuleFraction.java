package formules;

/** Classe représentant une fraction.
  * 
  * Elle hérite de la classe mère FormuleOperateur.
  * 
  * @see FormuleOperateur */
final class FormuleFraction extends FormuleOperateur
{
	private static final long serialVersionUID = 1L;

	// Les attributs propre: le numérateur et le dénominateur
	private Formule oNumerateur   = null;                                      // Une formule numérateur
	private Formule oDenominateur = null;                                      // Une formule dénominateur
	
	/** Constructeur de la classe FormuleFraction.
	 * 
	 * @param poNumerateur   Le numérateur.
	 * @param poDenominateur Le dénominateur. */
	public FormuleFraction (Formule poNumerateur, Formule poDenominateur)
	{
		// The child list holds the numerator, then the denominator, in that order, for
		// getListeName. The fields are used for rendering.
		super (poNumerateur, poDenominateur);
		
		oNumerateur   = poNumerateur;
		oDenominateur = poDenominateur;
		// Braces are set unconditionally, unlike Indice and Exposant: parser("Fraction", "2", "x")
		// gives "\frac{2}{x}".
		setDelimiteurBlocOF ('{');
		setPrefixeFormule (FRACTION);
	}

	/** Voir la méthode implantée dans la classe Formule. */
	public String getFormuleLatex ()
	{
		return getPrefixeFormule () +
		       getDelimiteurBlocO () +
		       getMembre (oNumerateur) +
		       getDelimiteurBlocF () +
		       getDelimiteurBlocO () +
		       getMembre (oDenominateur) +
		       getDelimiteurBlocF ();
	}
	
	/** Voir la méthode implantée dans la classe Formule. */
	public String getName ()
	{
		return NOM_FRACTION;
	}
} // End FormuleFraction
