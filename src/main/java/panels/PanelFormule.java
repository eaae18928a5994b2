package panels;

import formules.Formule;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JPanel;

import symboles.ListeSymboles;
import symboles.NomFormules;

/**
 * Panel de base de la formule latex a afficher
 */
abstract class PanelFormule
	extends JPanel
	implements NomFormules, Cloneable {
	
	//-------------------------------
	// Proprietes servant à positionner le diagramme sur l'ecran
	//-------------------------------
	final static int BASE_HAUTEUR = 20;
	final static int BASE_LARGEUR = 15; 
	/**
	 * Extra width to the right of each panel for the hook: atomic panels add it to the text width
	 * and fraction bars stop short of it.
	 */
	public static int ACCROCHE = 5; // accroche pour la selection de etiquettes
	/**
	 * Shared by all panels: at most one panel waits to be dropped; a press on an active panel's
	 * hook consumes it and resets it to null.
	 */
	public static PanelFormule panelCourant = null; // objet en attente d'etre depose
	private PanelGlobalFormule oPanelRoot; //panneau de base (role : changer le code latex) 
	/**
	 * True while the mouse is over an active panel; atomic panels draw the hook only then.
	 */
	private boolean isSuite = false; //indication de la suite de la formule
	/**
	 * Inactive panels ignore hover and clicks; operator wrappers and ISP bounds are set inactive.
	 */
	private boolean isActif = true; //indication de la formule active ou non
	/**
	 * False for ISP bounds; exponent and index panels reserve extra height only when autonomous.
	 */
	private boolean isAutonome = true; //indication de la formule autonome ou non
	private GestionMouse oGM; //gestionnaire d'evenements souris
	private RectangleAccroche oRect; //panel qui indique la continuation d'un objet

	/**
	 * @param poPanel panel de base de l'application
	 */
	PanelFormule(PanelGlobalFormule poPanel) {
		//remonter dans les premiers parents pour pouvoir changer le code latex
		setPanelRoot(poPanel);
		//curseur main
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		//creation du rectangle d'accroche
		oRect = new RectangleAccroche(this);
		//ajout gestionnaire souris
		oGM = new GestionMouse(this);
		// Every formula panel gets its own mouse handler bound to itself.
		addMouseListener(oGM);
		//affichage objet et non du conteneur
		setOpaque(false);
		//affichage de l'info bulle
		setToolTipText(getName());
	}

	//---------------------------------
	// methodes abstraites (appels recursifs)
	//---------------------------------

	protected abstract int getHeight1(); //calcul difference hauteur panels 
	protected abstract int getHeight2(); //calcul difference hauteur panels
	/**
	 * In the subclasses shown getHauteur is getHeight1() + getHeight2(); fractions draw their bar
	 * at getHeight1().
	 */
	protected abstract int getHauteur(); //hauteur du formula panel
	protected abstract int getLargeur(); //largeur du formula panel

	public abstract void ajouterPanel(PanelFormule poPanel); //ajout d'un autre panel
	public abstract void ajouterPanel(int piPos,PanelFormule poPanel); //ajout d'un autre panel a une position spécifique
	/**
	 * Null marks a leaf; the recursive walks below test for null before iterating.
	 */
	public abstract ArrayList getLesPanels(); //panel d'operateur retourne la liste de membres
	public abstract String getName(); //retourne le nom de la formule
	public abstract String getLatex(); //retourne le sens latex de la formule

	/**
	 * @param poPanel panel de base
	 */
	public void setPanelRoot(PanelGlobalFormule poPanel) {
		oPanelRoot = poPanel;
	}

	/**
	 * @return le panel de base
	 */
	public PanelGlobalFormule getPanelRoot() {
		return oPanelRoot;
	}

	/**
	 * @return le rectangle d'accroche
	 */
	protected RectangleAccroche getRect() {
		return oRect;
	}

	/**
	 * @param pbActif etat actif
	 */
	protected void setActif(boolean pbActif) {
		isActif = pbActif;
	}

	/**
	 * @return true si actif
	 */
	protected boolean isActif() {
		return isActif;
	}

	/**
	 * true par defaut car doit etre surecrit
	 * @return le formule panel est correcte
	 */
	protected boolean isCorrect() {
		return true;
	}

	/**
	 * @param pbAutonome etat autonomie
	 */
	protected void setAutonome(boolean pbAutonome) {
		isAutonome = pbAutonome;
	}

	/**
	 * @return true si autonome
	 */
	protected boolean isAutonome() {
		return isAutonome;
	}

	/**
	 * @param pbSuite etat suite
	 */
	protected void setSuite(boolean pbSuite) {
		isSuite = pbSuite;
	}

	/**
	 * @return true s'il y a suite
	 */
	protected boolean getSuite() {
		return isSuite;
	}

	/**
	 * @return l'objet lui-meme
	 */
	protected Object clone() {
		// Returns this, not a copy, so clone calls during a drop reuse the same component.
		return this;
	}

	//---------------------------------
	// autres methodes
	//---------------------------------

	/** 
	 * methode qui dessine un symbole sur un graphics 
	 * (grand symbole comme l'integrale, la somme, le produit..)
	 * @param poG graphics
	 * @param psSymbole symbole utilise
	 */
	protected void drawSymbole(Graphics poG,String psSymbole) {
		FontMetrics oFM = poG.getFontMetrics();
		// Centres the font box vertically: panel height 60, font height 28, ascent 22, leading 2
		// gives y = 16 and a baseline at 40.
		int y = (getHauteur()-oFM.getHeight()) / 2;
		poG.drawString(psSymbole,0,y+oFM.getAscent()+oFM.getLeading());
	}

	/**
	 * @param poPanel le panel a recalculer
	 */
	protected void recalculeSaisie(PanelFormule poPanel) {
		// Walks up while the parent is a named formula panel, resizing each ancestor to its
		// preferred size; at the top, or under a non-formula parent, resizes the given panel
		// itself.
		Dimension oD = null;
		if(poPanel.getParent()!=null && poPanel.getParent().getName()!=null) {
			PanelFormule oParent = (PanelFormule) poPanel.getParent();
			// A named parent with a null member list stops the walk without resizing anything.
			if(oParent.getLesPanels()!=null) {
				oD = oParent.getPreferredSize();
				// setSize applies at once; revalidate only schedules a layout pass.
				oParent.setSize(oD);
				oParent.revalidate();
				//remontee aux parents
				recalculeSaisie(oParent);
			}
		} else {
			//cas ou le panel n'a pas de parent formule
			oD = poPanel.getPreferredSize();
			poPanel.setSize(oD);
			poPanel.revalidate();
		}
	}
		
	/**
	 * Verification de la formule
	 * @return true si les objets sont corrects
	 */
	protected boolean toutEstCorrect() {
		//exploration generale
		boolean bRetour = isCorrect();
		// Stops at the first incorrect panel: the loop also tests bRetour, and null members are
		// skipped.
		if(getLesPanels()!=null&&bRetour) {
			Iterator it = getLesPanels().iterator();
			while(it.hasNext()&&bRetour) {
				PanelFormule obj = (PanelFormule) it.next();
				if(obj!=null)
					bRetour = obj.toutEstCorrect();
			}
		}
		return bRetour;
	}

	/**
	 * attribution de size à chaque objet a partir de la racine
	 * Le systeme descend l'arbre.. necessaire pour tout remettre a jour
	 */
	protected void recalculeVersFils() {
		// Post-order: every member is resized before this panel.
		if(getLesPanels()!=null) {
			Iterator it = getLesPanels().iterator();
			while(it.hasNext()) {
				PanelFormule obj = (PanelFormule)it.next();
				if(obj!=null)
					obj.recalculeVersFils();
			}
		}
		//mise a jour size
		setSize(getPreferredSize());
	}

	/**
	 * recalcule size a chaque etage jusqu'a la racine
	 */
	protected void recalculeVersPere() {
		// Touches only the chain of ancestors, not siblings; stops at the first parent without a
		// name.
		setSize(getPreferredSize());
		revalidate();
		if(getParent()!=null && getParent().getName()!=null) {
			PanelFormule oParent = (PanelFormule)getParent();
			oParent.recalculeVersPere();
		}
	}

	/**
	 * creation d'un arbre a partir d'un objet Formule
	 * @param poPanel panel de base de l'application
	 * @param poFormule formule (operator/ atomique..)
	 * @return le panel de la formule
	 */
	public static PanelFormule createPanel(PanelGlobalFormule poPanel,Formule poFormule) {
		// Rebuilds a panel tree from a Formule by its getName(); a null formula or an unmatched
		// name yields null.
		PanelFormule oPanel = null;
		if (poFormule != null) {
			if(poFormule.getName().equals(NOM_FRACTION)) {
				// oPanel is still null in every branch, so affecterPanel just returns the new
				// panel. Two-operand formulas take members 0 and 1, one-operand formulas member 0.
				oPanel = affecterPanel(oPanel,new PanelFormuleFraction(poPanel,createPanel(poPanel,(Formule)poFormule.getLesFormules().get(0)),createPanel(poPanel,(Formule)poFormule.getLesFormules().get(1))));
			} else if(poFormule.getName().equals(NOM_INTEGRALE)) {
				oPanel = affecterPanel(oPanel,new PanelFormuleIntegrale(poPanel,createPanel(poPanel,(Formule)poFormule.getLesFormules().get(0)),createPanel(poPanel,(Formule)poFormule.getLesFormules().get(1))));
			} else if(poFormule.getName().equals(NOM_PRODUIT)) {
				oPanel = affecterPanel(oPanel,new PanelFormuleProduit(poPanel,createPanel(poPanel,(Formule)poFormule.getLesFormules().get(0)),createPanel(poPanel,(Formule)poFormule.getLesFormules().get(1))));
			} else if(poFormule.getName().equals(NOM_SOMME)) {
				oPanel = affecterPanel(oPanel,new PanelFormuleSomme(poPanel,createPanel(poPanel,(Formule)poFormule.getLesFormules().get(0)),createPanel(poPanel,(Formule)poFormule.getLesFormules().get(1))));
			} else if(poFormule.getName().equals(NOM_RACINE)) {
				oPanel = affecterPanel(oPanel,new PanelFormuleRacine(poPanel,createPanel(poPanel,(Formule)poFormule.getLesFormules().get(0)),createPanel(poPanel,(Formule)poFormule.getLesFormules().get(1))));
			} else if(poFormule.getName().equals(NOM_VECTEUR)) {
				oPanel = affecterPanel(oPanel,new PanelFormuleVecteur(poPanel,createPanel(poPanel,(Formule)poFormule.getLesFormules().get(0))));
			} else if(poFormule.getName().equals(NOM_LIMITE)) {
				oPanel = affecterPanel(oPanel,new PanelFormuleLimite(poPanel,createPanel(poPanel,(Formule)poFormule.getLesFormules().get(0))));
			} else if(poFormule.getName().equals(NOM_INDICE)) {
				oPanel = affecterPanel(oPanel,new PanelFormuleIndice(poPanel,createPanel(poPanel,(Formule)poFormule.getLesFormules().get(0))));
			} else if(poFormule.getName().equals(NOM_EXPOSANT)) {
				oPanel = affecterPanel(oPanel,new PanelFormuleExposant(poPanel,createPanel(poPanel,(Formule)poFormule.getLesFormules().get(0))));
			} else if(poFormule.getName().equals(NOM_OPERATEUR)) {
				// An operator formula needs at least one member: with none, oPanelOp stays null
				// and setActif throws NullPointerException. The first member creates the operator,
				// the others are appended in order.
				PanelFormule oPanelOp = null;
				Iterator it = poFormule.getLesFormules().iterator();
				while(it.hasNext()) {
					Formule obj = (Formule) it.next();
					if(oPanelOp==null) {
						oPanelOp = new PanelFormuleOperateur(poPanel,createPanel(poPanel,obj));
					} else {
						((PanelFormuleOperateur)oPanelOp).ajouterUnPanel(createPanel(poPanel,obj));
					}
				}
				//pour eviter d'avoir une partie dessinee
				oPanelOp.setActif(false);
				oPanel = affecterPanel(oPanel,oPanelOp);
			} else if(poFormule.getName().equals(NOM_ATOMIQUE)) {
				// The atomic formula's LaTeX becomes the text field content.
				oPanel = affecterPanel(oPanel,new PanelFormuleAtomique(poPanel,poFormule.getFormuleLatex()));
			} else if(poFormule.getName().equals(NOM_SYMBOLE)) {
				// The first character of the symbol's LaTeX is dropped before the ListeSymboles
				// lookup; the result's toString becomes the panel text.
				oPanel = affecterPanel(oPanel,new PanelFormuleSymbole(poPanel,ListeSymboles.listeDesSymboles.getValueListeSK(poFormule.getFormuleLatex().substring(1)).toString()));
			}
		}
		return oPanel;
	}

	/**
	 * Permet d'ajouter automatiquement les panels dans les conditions d'arret
	 * @param poPanel panel
	 * @param poPanelAjout panel a ajouter
	 * @return le panel 
	 */
	static PanelFormule affecterPanel(PanelFormule poPanel,PanelFormule poPanelAjout) {
		// Replaces when the target is null or has no members, otherwise appends. A non-null target
		// must have a member list: a leaf returns null and isEmpty throws.
		if(poPanel==null||poPanel.getLesPanels().isEmpty()) {
			poPanel = poPanelAjout;
		} else {
			poPanel.ajouterPanel(poPanelAjout);
		}
		return poPanel;
	}
}
