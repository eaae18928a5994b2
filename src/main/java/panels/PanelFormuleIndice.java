package panels;

import formules.Formule;

import java.awt.Dimension;

/**
 * @panel PanelFormuleIndice
 */
final class PanelFormuleIndice
	extends PanelFormuleOperateur {

	private static final long serialVersionUID = 1L;

	private static final int EXPRESSION = 0;

	/**
	 * @param poPanel panel de base de l'application
	 * @param poExpression operande
	 */
	public PanelFormuleIndice(PanelGlobalFormule poPanel,PanelFormule poExpression) {
		super(poPanel,poExpression);
	}

	/**
	 * @return le symbole sous forme latex
	 */
	public String getLatex() {
		// Empty second argument: an index has one operand.
		return Formule.parser(getName(),((PanelFormule)getLesPanels().get(EXPRESSION)).getLatex(),"");
	}

	/**
	 * indice (formule operateur appele par formule operateur)
	 * @return la difference de hauteur entre l'objet et son operande
	 */
	protected int getHeight1() {
		// Autonomous: the operand's height is added again above it, so 20 gives 40 with the
		// operand at y = 20; otherwise 20 with it at y = 0.
		if(isAutonome()) {
			return ((PanelFormule)getLesPanels().get(EXPRESSION)).getHauteur();
		}
		return 0;
	}

	/**
	 * @return la difference de hauteur entre l'objet et son operande
	 */
	protected int getHeight2() {
		return ((PanelFormule)getLesPanels().get(EXPRESSION)).getHauteur();
	}

	/**
	 * @return la hauteur du panel
	 */
	protected int getHauteur() {
		return getHeight1()+getHeight2();
	}

	/**
	 * @return le nom de la formule
	 */
	public String getName() {
		return NOM_INDICE;
	}

	/**
	 * @return la taille preferee de l'objet
	 */
	public Dimension getPreferredSize() {
		((PanelFormule)getLesPanels().get(EXPRESSION)).setLocation(1,isAutonome()?getHauteur()-getHeight2():0);
		// The operand's y, getHauteur() - getHeight2(), equals getHeight1().
		return new Dimension(getLargeur(),getHauteur());
	}
}
