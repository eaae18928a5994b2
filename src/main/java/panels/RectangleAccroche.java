package panels;

import java.awt.Color;
import java.awt.Graphics;

// Gestion de la position du rectangle d'accrochage
class RectangleAccroche {
	// rectangle
	private static final int LARGEUR = PanelFormule.ACCROCHE;
	/**
	 * Both sizes are copied from PanelFormule.ACCROCHE once when this class is initialised, so
	 * later changes to ACCROCHE don't resize the rectangles.
	 */
	private static final int HAUTEUR = PanelFormule.ACCROCHE;
	// panel auquel le rectangle est rattaché
	private PanelFormule oPanel;
	// est-il actif
	private boolean isActif = true;

	// CONSTRUCTEUR
	// Placé dans l'angle avec les bords du panel
	public RectangleAccroche(PanelFormule poPanel) {
		oPanel = poPanel;
	}

	// retourne l'abscisse du rectangle
	private int getX() {
		// The rectangle touches the right edge of the panel.
		return oPanel.getLargeur() - LARGEUR;
	}

	// retourne l'ordonnée du rectangle
	private int getY() {
		// The rectangle is centred on half the height when getHeight2 is 0, otherwise on
		// getHeight1.
		int iPos = oPanel.getHeight2() == 0 ? (oPanel.getHauteur() / 2) : oPanel
				.getHeight1();
		return iPos - HAUTEUR / 2;
	}

	// indique si le rectangle est actif
	public void setActif(boolean pbActif) {
		isActif = pbActif;
	}

	// vérifie si le point (x,y) est à l'intérieur du rectangle d'accroche
	public boolean isInterieur(int piX, int piY) {
		// Bounds are inclusive on both sides, so the hit area is LARGEUR + 1 pixels wide. isActif
		// only affects drawing and is not checked here.
		if ((getX() <= piX) && (getX() + LARGEUR >= piX) && (getY() <= piY)
				&& (getY() + HAUTEUR >= piY))
			return true;
		return false;
	}

	// Dessine le rectangle d'accrochage
	public void dessineRectangle(Graphics poG) {
		if (isActif) {
			Color oColor = poG.getColor();
			poG.setColor(Color.RED);
			poG.fillRect(getX(), getY(), LARGEUR, HAUTEUR);
			poG.setColor(oColor);
		}
	}
}
