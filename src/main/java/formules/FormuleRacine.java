package formules;

/**
 * Classe representant une formule latex : la racine
 */
final class FormuleRacine extends FormuleOperateur {

	private static final long serialVersionUID = 1L;

	private Formule oOrdreRacine = null;
	private Formule oRadicande = null;
	private String sCrochetO = "";
	private String sCrochetF = "";

	/**
	 * @param poOrdreRacine l'ordre de la racine
	 * @param poRadicande le radicande
	 */
	public FormuleRacine(Formule poOrdreRacine,Formule poRadicande) {
		super(poOrdreRacine,poRadicande);
		oOrdreRacine = poOrdreRacine;
		//on affiche les crochets 
		if(!poOrdreRacine.getFormuleLatex().trim().equals("")) {
			sCrochetO = "[";
			sCrochetF = "]";
		}
		oRadicande = poRadicande;
		setDelimiteurBlocOF('{');
		setPrefixeFormule(RACINE);
	}
	
	/**
	 * @return une racine sous forme latex
	 */
	public String getFormuleLatex() {
		// Fixed order: prefix, optional bracketed order, then the radicand inside the block
		// delimiters set in the constructor.
		return new StringBuffer().
			append(getPrefixeFormule()).
			append(sCrochetO).
			append(getMembre(oOrdreRacine)).
			append(sCrochetF).
			append(getDelimiteurBlocO()).
			append(getMembre(oRadicande)).
			append(getDelimiteurBlocF()).
			toString();
	}

	/**
	 * @return le nom de la formule
	 */
	public String getName() {
		return NOM_RACINE;
	}
}
