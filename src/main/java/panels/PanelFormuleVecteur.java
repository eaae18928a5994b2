/*
 * Draws a vector: a single child placed 5 pixels below the top, with a horizontal arrow across the
 * top. The arrow area adds 5 to the height, ACCROCHE widens the panel, and there is no lower part.
 */
package panels;

import formules.Formule;

import java.awt.Dimension;
import java.awt.Graphics;

final class PanelFormuleVecteur extends PanelFormuleOperateur {

	private static final long serialVersionUID = 1L;

	private static final int EXPRESSION = 0;
	
	/**
	 * @param poPanel
	 * @param poExpression
	 */
	public PanelFormuleVecteur(PanelGlobalFormule poPanel, PanelFormule poExpression) {
		super(poPanel, poExpression);
	}

	protected int getHeight1() {
		return ((PanelFormule)getLesPanels().get(EXPRESSION)).getHauteur() + 5;
	}	

	protected int getHeight2() {
		return 0;
	}	

	protected int getHauteur() {
		return getHeight1() + getHeight2();
	}
	
	protected int getLargeur() {
		return ((PanelFormule)getLesPanels().get(EXPRESSION)).getLargeur() + ACCROCHE;
	}

	public String getLatex() {
		return Formule.parser(getName(),
				((PanelFormule)getLesPanels().get(EXPRESSION)).getLatex(),
				"");
	}

	public String getName() {
		return NOM_VECTEUR;
	}

	public Dimension getPreferredSize() {
		((PanelFormule)getLesPanels().get(EXPRESSION)).setLocation(0,5);
		
		return new Dimension(getLargeur(), getHauteur());
	}

	public void paintComponent(Graphics poG) {
		// on efface le panel
		super.paintComponent(poG);

		// On dessine la flèche au-dessus de la formule
		poG.drawLine(0,2, getLargeur() - 5, 2);

		// The arrowhead is a chevron ending at the shaft's tip; for a width of 30 its points are
		// (20, 0), (25, 2) and (20, 5).
		int[] iX = {getLargeur() - 10, getLargeur() -5, getLargeur() - 10};
		int[] iY = {0,2,5};
		poG.drawPolyline(iX, iY, 3);
	}
}
