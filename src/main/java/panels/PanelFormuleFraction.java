package panels;

import formules.Formule;

import java.awt.Dimension;
import java.awt.Graphics;

/**
 * @panel PanelFormuleFraction
 */
final class PanelFormuleFraction
	extends PanelFormuleOperateur {

	private static final long serialVersionUID = 1L;

	private static final int NUMERATEUR = 0;
	private static final int DENOMINATEUR = 1;

	/**
	 * @param poPanel panel de base de l'application
	 * @param poNum numerateur
	 * @param poDenom denominateur
	 */
	public PanelFormuleFraction(PanelGlobalFormule poPanel,PanelFormule poNum,PanelFormule poDenom) {
		// Numerator is passed first, so it is member 0 and the denominator member 1.
		super(poPanel,poNum,poDenom);
		//info bulles des operandes
		poNum.setToolTipText("Numérateur");
		poDenom.setToolTipText("Dénominateur");
	}

	/**
	 * numerateur (formule operateur appele par formule operateur)
	 * @return la difference de hauteur entre l'objet et son operande
	 */
	protected int getHeight1() {
		// The +2 on each side leaves room around the bar: two operands 20 high give 22 + 22 = 44,
		// with the bar at y = 22.
		return ((PanelFormule)getLesPanels().get(NUMERATEUR)).getHauteur()+ 2;
	}

	/**
	 * denominateur (formule operateur appele par formule operateur)
	 * @return la difference de hauteur entre l'objet et son operande
	 */
	protected int getHeight2() {
		return ((PanelFormule)getLesPanels().get(DENOMINATEUR)).getHauteur()+ 2;
	}

	/**
	 * @return la hauteur du panel
	 */
	protected int getHauteur() {
		return getHeight1()+getHeight2();
	}

	/**
	 * @return la largeur du panel
	 */
	protected int getLargeur() {
		// Width of the wider operand; the narrower one is centred in getPreferredSize.
		return Math.max(
			((PanelFormule)getLesPanels().get(NUMERATEUR)).getLargeur(),
			((PanelFormule)getLesPanels().get(DENOMINATEUR)).getLargeur()
		);
	}

	/**
	 * @return le symbole sous forme latex
	 */
	public String getLatex() {
		return Formule.parser(getName(),((PanelFormule)getLesPanels().get(NUMERATEUR)).getLatex(),((PanelFormule)getLesPanels().get(DENOMINATEUR)).getLatex());
	}

	/**
	 * @return le nom de la formule
	 */
	public String getName() {
		return NOM_FRACTION;
	}

	/**
	 * @return la taille preferee de l'objet
	 */
	public Dimension getPreferredSize() {
		((PanelFormule)getLesPanels().get(NUMERATEUR)).setLocation((getLargeur()-((PanelFormule)getLesPanels().get(NUMERATEUR)).getLargeur())/2,1);
		((PanelFormule)getLesPanels().get(DENOMINATEUR)).setLocation((getLargeur()-((PanelFormule)getLesPanels().get(DENOMINATEUR)).getLargeur())/2,getHeight1()+2);
		// Width 50 and numerator 30 give x = 10. The numerator is at y = 1 and the denominator at
		// getHeight1() + 2, so with 20-high operands at y = 24.
		return new Dimension(getLargeur(),getHauteur());
	}

	/**
	 * @param poG graphics de l'objet
	 */
	public void paintComponent(Graphics poG) {
		// The bar runs from 0 to getLargeur() - ACCROCHE, stopping before the hook area.
		super.paintComponent(poG);
		//dessin de la barre principale au niveau de la fraction
		poG.drawLine(0,getHeight1(),getLargeur()-ACCROCHE,getHeight1());
	}
}
