/*
 * Sum operator with bounds: PanelFormuleISP handles the lower and upper bound children, and this
 * class only supplies its name and draws the capital Sigma symbol.
 */
package panels;

import java.awt.Graphics;

final class PanelFormuleSomme extends PanelFormuleISP {

	private static final long serialVersionUID = 1L;

	/**
	 * @param poPanel
	 * @param poBInf
	 * @param poBSup
	 */
	public PanelFormuleSomme(PanelGlobalFormule poPanel, PanelFormule poBInf, PanelFormule poBSup) {
		super(poPanel, poBInf, poBSup);
	}

	public String getName() {
		return NOM_SOMME;
	}

	public void paintComponent(Graphics poG) {
		super.paintComponent(poG);
		
		drawSymbole(poG, "\u03a3");
	}
}
