/*
 * Draws an n-th root. The order child sits small at the top left, and the radicand sits to its
 * right, lowered by half the order's height, under a radical sign drawn as a polyline. Everything
 * lives in the upper part (getHeight2 is 0). The LaTeX passes the order, then the radicand, to
 * Formule.parser.
 */
package panels;

import formules.Formule;

import java.awt.Dimension;
import java.awt.Graphics;

final class PanelFormuleRacine extends PanelFormuleOperateur {

  private static final long serialVersionUID = 1L;

  private static final int ORDRE = 0;

  private static final int RADICANDE = 1;

  /**
   * @param poPanel
   * @param poOrdre
   * @param poRadic
   */
  public PanelFormuleRacine(PanelGlobalFormule poPanel, PanelFormule poOrdre, PanelFormule poRadic) {
    super(poPanel, poOrdre, poRadic);

    poOrdre.setActif(false);
    poOrdre.setToolTipText("Ordre nième");
    poRadic.setToolTipText("Radicande");
  }

  /**
   * Example: order 10x10 and radicand 20x12 give a height of 12 + 5 + 5 = 22 and a width of 40,
   * with the radicand placed at (15, 6).
   */
  protected int getHeight1() {
    return ((PanelFormule) getLesPanels().get(RADICANDE)).getHauteur()
        + ((PanelFormule) getLesPanels().get(ORDRE)).getHauteur() / 2 + 5;
  }

  protected int getHeight2() {
    return 0;
  }

  protected int getHauteur() {
    return getHeight1() + getHeight2();
  }

  protected int getLargeur() {
    return ((PanelFormule) getLesPanels().get(ORDRE)).getLargeur()
        + ((PanelFormule) getLesPanels().get(RADICANDE)).getLargeur() + 10;
  }

  public String getLatex() {
    return Formule.parser(getName(),
        ((PanelFormule) getLesPanels().get(ORDRE)).getLatex(),
        ((PanelFormule) getLesPanels().get(RADICANDE)).getLatex());
  }

  public String getName() {
    return NOM_RACINE;
  }

  public Dimension getPreferredSize() {
    ((PanelFormule) getLesPanels().get(ORDRE)).setLocation(3, 1);
    ((PanelFormule) getLesPanels().get(RADICANDE)).setLocation(((PanelFormule) getLesPanels().get(
        ORDRE)).getLargeur()
        + 5, ((PanelFormule) getLesPanels().get(ORDRE)).getHauteur() / 2 + 1);

    return new Dimension(getLargeur(), getHauteur());
  }

  public void paintComponent(Graphics poG) {
    super.paintComponent(poG);

    int[] iX = {5, ((PanelFormule) getLesPanels().get(ORDRE)).getLargeur() / 2,
        ((PanelFormule) getLesPanels().get(ORDRE)).getLargeur() + 3, getLargeur() - 5};
    int[] iY = {((PanelFormule) getLesPanels().get(ORDRE)).getHauteur() + 1, getHeight1(), 8, 8};

    // With those sizes the stroke runs through (5, 11), (5, 22), (13, 8) and (35, 8): down from
    // under the order, up to y = 8, then across.
    poG.drawPolyline(iX, iY, 4);
  }
}
