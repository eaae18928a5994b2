package formules;

/**
 * Classe representant une formule latex : la somme
 */
final class FormuleSomme extends FormuleISP {

	private static final long serialVersionUID = 1L;

	/**
	 * @param poBas borne inferieure
	 * @param poHaut borne superieure
	 */
	public FormuleSomme(Formule poBas,Formule poHaut) {
		// Lower bound first, then upper; createPanel reads them back at indices 0 and 1.
		super(poBas,poHaut);
		setPrefixeFormule(SOMME);
	}

	/**
	 * @return le nom de la formule
	 */
	public String getName() {
		return NOM_SOMME;
	}
}
