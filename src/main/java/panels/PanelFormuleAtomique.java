package panels;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.util.ArrayList;

/**
 * @panel PanelFormuleAtomique
 */
class PanelFormuleAtomique
	extends PanelFormule {

	private static final long serialVersionUID = 1L;
	//il n'y a pas d'autres objet a creer 
	//(donc non necessaire d'acceder aux methodes de PF)
	private SaisieTexte oTexte;

	/**
	 * @param poPanel panel de base de l'application
	 * 
	 */
	public PanelFormuleAtomique(PanelGlobalFormule poPanel) {
		super(poPanel);
		// Zero gaps keep the text field at the top-left; the width beyond it is the hook.
		setLayout(new FlowLayout(FlowLayout.LEFT,0,0));
		oTexte = new SaisieTexte(this);
		add(oTexte);
		//ajout d'une info bulle
		setToolTipText("Saisie");
		//initialisation des limites
		setMinimumSize(new Dimension(BASE_LARGEUR,BASE_HAUTEUR));
		// Sized at once so the panel has bounds before any layout pass.
		setSize(getPreferredSize());
	}

	/**
	 * @param poPanel panel de base de l'application
	 * @param psChaine contenu du textfield
	 * 
	 */
	public PanelFormuleAtomique(PanelGlobalFormule poPanel,String psChaine) {
		this(poPanel);
		oTexte.setText(psChaine);
	}

	/**
	 * @return true si les objets sont corrects
	 */
	protected boolean isCorrect() {
		// Blank or whitespace-only text counts as incorrect and fails toutEstCorrect for the whole
		// tree.
		return !oTexte.getText().trim().equals("");
	}

	/**
	 * @return le textfield de saisie
	 */
	protected SaisieTexte getSaisieTexte() {
		return oTexte;
	}

	/**
	 * atomique (jtextfield) appele par la racine
	 * @return la difference de hauteur entre l'objet et son operande
	 */
	protected int getHeight1() {
		// All of the height sits above the line; getHeight2 adds nothing.
		return oTexte.getPreferredSize().height;
	}

	/**
	 * service ignore
	 * @return la difference de hauteur entre l'objet et son operande
	 */
	protected int getHeight2() {
		return 0;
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
		// A text field 40 wide gives 45 with ACCROCHE at 5.
		return oTexte.getPreferredSize().width+PanelFormule.ACCROCHE;
	}

	/**
	 * @return la taille preferee de l'objet
	 */
	public Dimension getPreferredSize() {
		// Pins the text field at the origin each time the size is queried.
		oTexte.setLocation(0,0);
		return new Dimension(getLargeur(),getHauteur());
	}

	/**
	 * service ignore
	 */
	public void ajouterPanel(PanelFormule poPanel) { }

	/**
	 * service ignore
	 */
	public void ajouterPanel(int piPos,PanelFormule poPanel) { }

	/**
	 * service ignore
	 */
	public ArrayList getLesPanels() {
		// Null marks this panel as a leaf.
		return null;
	}

	/**
	 * @return le symbole sous forme latex
	 */
	public String getLatex() {
		return oTexte.getText();
	}

	/**
	 * @return le nom de la formule
	 */
	public String getName() {
		return NOM_ATOMIQUE;
	}

	/**
	 * @param poG graphics de l'objet
	 */
	public void paintComponent(Graphics poG) {
		super.paintComponent(poG);
		// The hook is drawn only while the mouse is over an active panel.
		if(getSuite()) {
			getRect().dessineRectangle(poG);
		}
	}
}
