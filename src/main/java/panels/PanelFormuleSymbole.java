package panels;

import formules.Formule;

import java.awt.Dimension;
import java.awt.Graphics;

import symboles.ListeSymboles;

class PanelFormuleSymbole extends PanelFormuleAtomique {

  private static final long serialVersionUID = 1L;

  /**
   * @param poPanel
   * @param psSymbole
   */
  public PanelFormuleSymbole(PanelGlobalFormule poPanel, String psSymbole) {
    super(poPanel, psSymbole);

    // The symbol is painted rather than shown in the text field.
    getSaisieTexte().setVisible(false);
    
    setToolTipText(getName());

  }

  public String getLatex() {
    return Formule.parser(getName(),
        ListeSymboles.listeDesSymboles.getValueListeSV(getSaisieTexte().getText()).toString(), 
        "");
  }

  public String getName() {
    return NOM_SYMBOLE;
  }

  protected int getLargeur() {
      int iLarge = BASE_LARGEUR;
      // getGraphics is null until the panel is displayable, so BASE_LARGEUR is used until then.
      // The text must be non-empty for charAt(0).
      Graphics oG = getGraphics();
      if(oG != null) {
        iLarge = oG.getFontMetrics().charWidth(getSaisieTexte().getText().charAt(0));
        oG.dispose();
      }
    return iLarge + PanelFormule.ACCROCHE;
  }

  public Dimension getPreferredSize() {
    return new Dimension(getLargeur(), getHauteur());
  }

  public void paintComponent(Graphics poG) {
    // on efface le panel
    super.paintComponent(poG);

    drawSymbole(poG, getSaisieTexte().getText());
  }
}
