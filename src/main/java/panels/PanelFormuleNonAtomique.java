package panels;

import java.awt.Graphics;
import java.util.ArrayList;

class PanelFormuleNonAtomique extends PanelFormule {

  private static final long serialVersionUID = 1L;
  
  private ArrayList oListePanel;

  /**
   * @param poPanel
   */
  public PanelFormuleNonAtomique(PanelGlobalFormule poPanel) {
    super(poPanel);
    
    // With a null layout, subclasses place their children themselves with setLocation in
    // getPreferredSize.
    setLayout(null);
    oListePanel = new ArrayList();
    
    setOpaque(false);
  }

  protected int getHeight1() {
    return 0;
  }
  
  
  protected int getHeight2() {
    return 0;
  }

  protected int getHauteur() {
    return getHeight1() + getHeight2();
  }

  protected int getLargeur() {
    return 0;
  }

  /**
   * Ajoute poPanel en fin de la liste des panels de cet opérateur.
   * 
   * @param poPanel
   */
  public void ajouterPanel(PanelFormule poPanel) {
    // Only records the panel; it is not added to the Swing hierarchy here.
    oListePanel.add(poPanel);
  }

  /**
   * Ajoute poPanel à la position piPos de la liste de panels de cet opérateur
   * 
   * @param piPos
   * @param poPanel
   */
  public void ajouterPanel(int piPos, PanelFormule poPanel) {
    oListePanel.add(piPos, poPanel);
  }
  
  /**
   * Retourne la liste des panels de cet opérateur.
   * 
   * @return
   */
  public ArrayList getLesPanels() {
    // Returns the live list, so changes made through it change this panel. Callers cast the
    // entries to PanelFormule.
    return oListePanel;
  }
  
  public String getLatex() {
    return "";
  }

  public String getName() {
    return NOM_NATOMIQUE;
  }

  public void paintComponent(Graphics poG) {
    // on efface le panel
    super.paintComponent(poG);

    // On dessine le cadre si demandé
    if(getSuite()) {
      getRect().dessineRectangle(poG);
    }
  }
}
