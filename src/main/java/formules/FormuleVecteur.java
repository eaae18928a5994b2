package formules;

/**
 * Classe representant une formule latex : le vecteur
 */
final class FormuleVecteur extends FormuleOperateur {

	private static final long serialVersionUID = 1L;

	private Formule oVecteur = null;

	/**
	 * @param poExpression operande
	 */
	public FormuleVecteur(Formule poExpression) {
		super(poExpression);
		oVecteur = poExpression;
		// Set before any getFormuleLatex call, which reads these delimiters.
		setDelimiteurBlocOF('{');
		setPrefixeFormule(VECTEUR);
	}

	/**
	 * @return le vecteur sous forme latex
	 */
	public String getFormuleLatex() {
		// One operand only, giving \vec followed by the operand inside the block delimiters.
		return new StringBuffer().
			append(getPrefixeFormule()).
			append(getDelimiteurBlocO()).
			append(getMembre(oVecteur)).
			append(getDelimiteurBlocF()).
			toString();
	}

	/**
	 * @return le nom de la formule
	 */
	public String getName() {
		return NOM_VECTEUR;
	}
}
