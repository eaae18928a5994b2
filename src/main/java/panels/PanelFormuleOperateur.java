/*
 * Lays out child formulas side by side, left to right in list order, like the arguments of f(x, y,
 * z). Height is split into an upper part (getHeight1) and a lower part (getHeight2), each the
 * maximum over the children, so the children share a line at the upper part's depth. Width is the
 * sum of the child widths, and the LaTeX is the child LaTeX joined in order.
 */
package panels;

import java.awt.Dimension;
import java.util.Iterator;

/**
 * Cette classe modélise un opérateur de style f(x, y, z...)
 */
public class PanelFormuleOperateur extends PanelFormuleNonAtomique {

	private static final long serialVersionUID = 1L;

	/**
	 * @param poPanel
	 */
	public PanelFormuleOperateur(PanelGlobalFormule poPanel) {
		super(poPanel);
	}

	/**
	 * @param poPanel
	 * @param poFormule1
	 */
	public PanelFormuleOperateur(PanelGlobalFormule poPanel, PanelFormule poFormule1) {
		this(poPanel);
		ajouterUnPanel(poFormule1);
	}

	/**
	 * @param poPanel
	 * @param poFormule1
	 * @param poFormule2
	 */
	public PanelFormuleOperateur(PanelGlobalFormule poPanel, PanelFormule poFormule1, PanelFormule poFormule2) {
		this(poPanel, poFormule1);
		ajouterUnPanel(poFormule2);
	}
	
	/**
	 * Records the child in the layout list and also adds it to the Swing container; the list
	 * drives sizing and LaTeX, and the container makes the child visible.
	 */
	public void ajouterUnPanel(PanelFormule poFormule1) {
		ajouterPanel(poFormule1);
		add(poFormule1);
	}
	
	public String getName() {
		return NOM_OPERATEUR;
	}
	
	protected int getHeight1() {
		int iH = 0;
		if (getLesPanels() != null) {
			for (Iterator it = getLesPanels().iterator(); it.hasNext();) {
				PanelFormule obj = (PanelFormule)it.next();
				if (obj != null) {
					iH = Math.max(iH, obj.getHeight1());
				}
			}
		}
		return iH;
	}
	
	protected int getHeight2() {
		int iH = 0;
		if (getLesPanels() != null) {
			for (Iterator it = getLesPanels().iterator(); it.hasNext();) {
				PanelFormule obj = (PanelFormule)it.next();
				if (obj != null) {
					iH = Math.max(iH, obj.getHeight2());
				}
			}
		}
		return iH;
	}
	
	protected int getHauteur() {
		return getHeight1() + getHeight2();
	}
	
	protected int getLargeur() {
		int iW = 0;
		if (getLesPanels() != null) {
			for (Iterator it = getLesPanels().iterator(); it.hasNext();) {
				PanelFormule obj = (PanelFormule)it.next();
				if (obj != null) {
					iW += obj.getLargeur();
				}
			}
		}
		return iW;
	}

	public Dimension getPreferredSize() {
		int iX = 0;
		int iH1 = getHeight1();
		int iH = getHauteur();
		if (getLesPanels() != null) {
			for (Iterator it = getLesPanels().iterator(); it.hasNext();) {
				PanelFormule obj = (PanelFormule)it.next();
				if (obj != null) {
					// Example: children A (h1 10, h2 0) and B (h1 6, h2 4) give iH1 10 and iH 14.
					// A has no lower part but the panel does, so A is centred on the line at y =
					// 10 - 5 = 5. B's upper part ends on the line, at y = 10 - 6 = 4.
					if (obj.getHauteur() < iH) {
						if (obj.getHeight2() == 0) {
							if (iH == iH1) {
								obj.setLocation(iX, iH1 - obj.getHeight1());
							}
							else {
								obj.setLocation(iX, iH1 - obj.getHeight1()/2);
							}
						}
						else {
							obj.setLocation(iX, iH1 - obj.getHeight1());
						}
					}
					else {
						obj.setLocation(iX, 0);
					}
					iX += obj.getLargeur();
				}
			}
		}
		return new Dimension(getLargeur(), getHauteur());
	}
	
	public String getLatex() {
		String sValue = "";
		if (getLesPanels() != null) {
			for (Iterator it = getLesPanels().iterator(); it.hasNext();) {
				PanelFormule obj = (PanelFormule)it.next();
				if (obj != null) {
					sValue+= obj.getLatex();
				}
			}
		}
		return sValue;
	}
	
}
