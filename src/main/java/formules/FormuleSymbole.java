package formules;

/**
 * Classe representant une formule latex : un symbole
 */
class FormuleSymbole extends FormuleAtomique {

	private static final long serialVersionUID = 1L;

	/**
	 * @param psChaine symbole specifique
	 */
	public FormuleSymbole(String psChaine) {
		super(psChaine);
	}

	/**
	 * @return le symbole sous forme latex
	 */
	public String getFormuleLatex() {
		// The prefix alone is the LaTeX: no delimiters or members are appended.
		return getPrefixeFormule();
	}

	/**
	 * @return le nom de la formule
	 */
	public String getName() {
		return NOM_SYMBOLE;
	}
}
