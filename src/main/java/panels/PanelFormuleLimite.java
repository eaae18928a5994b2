/*
 * Shows a limit operator over a single child expression: "Lim" is drawn in the top half and the
 * child sits centred in the bottom half. The child's position is set only inside getPreferredSize,
 * so it must run before the child appears in place. The LaTeX goes through Formule.parser under
 * this panel's name.
 */
package panels;

import formules.Formule;

import java.awt.Dimension;
import java.awt.Graphics;

final class PanelFormuleLimite extends PanelFormuleOperateur {

	private static final long serialVersionUID = 1L;

	private static final int EXPRESSION = 0;
	
	/**
	 * @param poPanel
	 * @param poExpression
	 */
	public PanelFormuleLimite(PanelGlobalFormule poPanel, PanelFormule poExpression) {
		super(poPanel, poExpression);
		
		poExpression.setActif(false);
	    poExpression.setAutonome(false);
	    // The container uses a null layout, so the child is never sized automatically; without
	    // this it would keep a zero size.
	    poExpression.setSize(poExpression.getPreferredSize());
	}

	protected int getHeight1() {
		return ((PanelFormule)getLesPanels().get(EXPRESSION)).getHauteur();
	}	

	protected int getHeight2() {
		return ((PanelFormule)getLesPanels().get(EXPRESSION)).getHauteur();
	}	

	protected int getHauteur() {
		return getHeight1() + getHeight2();
	}
	
	protected int getLargeur() {
		return Math.max(((PanelFormule)getLesPanels().get(EXPRESSION)).getLargeur(), 30) + PanelFormule.ACCROCHE;
	}

	public String getLatex() {
		return Formule.parser(getName(),
				((PanelFormule)getLesPanels().get(EXPRESSION)).getLatex(),
				"");
	}

	public String getName() {
		return NOM_LIMITE;
	}

	public Dimension getPreferredSize() {
		// Centres the child horizontally. For example, a 20-wide child gives a width of 30 +
		// ACCROCHE and an x of (10 + ACCROCHE) / 2.
		int iPosX = (getLargeur() - ((PanelFormule)getLesPanels().get(EXPRESSION)).getLargeur()) / 2;
		((PanelFormule)getLesPanels().get(EXPRESSION)).setLocation(iPosX, getHeight1());
		
		return new Dimension(getLargeur(), getHauteur());
	}

	public void paintComponent(Graphics poG) {
		// on efface le panel
		super.paintComponent(poG);
		
		poG.drawString("Lim", (getLargeur() - (15 + ACCROCHE * 2)) / 2, getHeight1() - 2);
	}
}
