package panels;

import formules.Formule;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;

/**
 *  Classe de base pour les formules produit, integrale, somme
 * @panel PanelFormuleISP
 */
class PanelFormuleISP
	extends PanelFormuleOperateur {

	private static final long serialVersionUID = 1L;

	/**
	 * Lower bound is passed first to the base constructor, so it is member 0.
	 */
	protected final static int BORNE_INFERIEURE = 0;
	protected final static int BORNE_SUPERIEURE = 1;

	/**
	 * @param poPanel panel de base de l'application
	 * @param poBInf  borne inferieure
	 * @param poBSup borne superieure
	 */
	public PanelFormuleISP(PanelGlobalFormule poPanel,PanelFormule poBInf,PanelFormule poBSup) {
		// Bounds are made inactive, so they show no hook and accept no drop, and sized at once.
		super(poPanel,poBInf,poBSup);

		//operande 1 => precedent
		poBInf.setActif(false);
		// Non-autonomous, so an exponent or index used as a bound does not reserve extra height.
		poBInf.setAutonome(false);
		poBInf.setSize(poBInf.getPreferredSize());
		//operande 2 => suivant
		poBSup.setActif(false);
		poBSup.setAutonome(false);
		poBSup.setSize(poBSup.getPreferredSize());

		poBInf.setToolTipText("Borne inférieure");
		poBSup.setToolTipText("Borne supérieure");
	}

	/**
	 * borne superieure (formule operateur appele par formule operateur)
	 * @return la difference de hauteur entre l'objet et son operande
	 */
	protected int getHeight1() {
		// 14 pixels of margin on each side: bounds 20 high give 34 + 34 = 68.
		return ((PanelFormule)getLesPanels().get(BORNE_SUPERIEURE)).getHauteur()+14;
	}

	/**
	 * borne inferieure (formule operateur appele par formule operateur)
	 * @return la difference de hauteur entre l'objet et son operande
	 */
	protected int getHeight2() {
		return ((PanelFormule)getLesPanels().get(BORNE_INFERIEURE)).getHauteur()+14;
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
		// Width of the wider bound only; the large symbol adds nothing.
		return Math.max(((PanelFormule)getLesPanels().get(BORNE_SUPERIEURE)).getLargeur(),((PanelFormule)getLesPanels().get(BORNE_INFERIEURE)).getLargeur());
	}

	/**
	 * @return la taille preferee de l'objet
	 */
	public Dimension getPreferredSize() {
		((PanelFormule)getLesPanels().get(BORNE_SUPERIEURE)).setLocation(1,0);
		((PanelFormule)getLesPanels().get(BORNE_INFERIEURE)).setLocation(1,getHauteur()-((PanelFormule)getLesPanels().get(BORNE_INFERIEURE)).getHauteur());
		// Upper bound at the top, lower bound with its bottom on the panel's bottom: with the
		// numbers above at y = 68 - 20 = 48, both one pixel in.
		return new Dimension(getLargeur(),getHauteur());
	}

	/**
	 * @return le symbole sous forme latex
	 */
	public String getLatex() {
		// Lower bound then upper, the same order as the constructor.
		return Formule.parser(getName(),((PanelFormule)getLesPanels().get(BORNE_INFERIEURE)).getLatex(),((PanelFormule)getLesPanels().get(BORNE_SUPERIEURE)).getLatex());
	}

	/**
	 * choisit la police du grand symbole
	 * @param poG graphics de l'objet
	 */
	public void paintComponent(Graphics poG) {
		super.paintComponent(poG);
		// Set after super.paintComponent so subclasses that draw their symbol afterwards use the
		// 24-point serif font.
		poG.setFont(new Font("serif",Font.PLAIN,24));
	}
}
