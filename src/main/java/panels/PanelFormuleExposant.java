package panels;

import formules.Formule;

import java.awt.Dimension;

/**
 * @panel PanelFormuleExposant
 */
final class PanelFormuleExposant
	extends PanelFormuleOperateur {

	private static final long serialVersionUID = 1L;

	private static final int EXPRESSION = 0;

	/**
	 * @param poPanel panel de base de l'application
	 * @param poExpression operande
	 */
	public PanelFormuleExposant(PanelGlobalFormule poPanel,PanelFormule poExpression) {
		// Single operand, held at index 0.
		super(poPanel,poExpression);
	}

	/**
	 * l'exposant (formule operateur appele par formule operateur)
	 * @return la difference de hauteur entre l'objet et son operande
 	 */
	protected int getHeight1() {
		// Autonomous: height is twice the operand's, so an operand 20 high gives 40; otherwise 20.
		return ((PanelFormule)getLesPanels().get(EXPRESSION)).getHauteur();
	}

	/**
	 * hauteur supplementaire si la formule est autonome
	 * @return la difference de hauteur entre l'objet et son operande
	 */
	protected int getHeight2() {
		if(isAutonome()) {
			return ((PanelFormule)getLesPanels().get(EXPRESSION)).getHauteur();
		}
		return 0;
	}

	/**
	 * @return la hauteur du panel
	 */
	protected int getHauteur() {
		return getHeight1()+getHeight2();
	}

	/**
	 * @return le symbole sous forme latex
	 */
	public String getLatex() {
		// Empty second argument: an exponent has one operand.
		return Formule.parser(getName(),((PanelFormule)getLesPanels().get(EXPRESSION)).getLatex(),"");
	}

	/**
	 * @return le nom de la formule
	 */
	public String getName() {
		return NOM_EXPOSANT;
	}

	/**
	 * @return la taille preferee de l'objet
	 */
	public Dimension getPreferredSize() {
		((PanelFormule)getLesPanels().get(EXPRESSION)).setLocation(1,0);
		// The operand sits one pixel in at the top, so any autonomous extra height lies below it.
		return new Dimension(getLargeur(),getHauteur());
	}
}
