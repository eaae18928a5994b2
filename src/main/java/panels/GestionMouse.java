package panels;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import symboles.NomFormules;

/**
 * Bound to one formula panel: hover toggles its hook display, a press drops the pending
 * panelCourant next to it.
 */
class GestionMouse extends MouseAdapter implements NomFormules {

	private PanelFormule oPanel;

	/**
	 * @param poPanel panel de destination
	 */
	public GestionMouse(PanelFormule poPanel) {
		oPanel = poPanel;
	}

	/** 
	 * gere l'emplacement de panneau (tangent ou lie) sur un panneau donne
	 * @param e unused
	 * @param pbEtat true si actuellement en fonction
	 */
	private void changeEtat(MouseEvent e,boolean pbEtat) {
		// Inactive panels ignore hover, so they never show the hook rectangle.
		if(oPanel.isActif()) {
			//change l'etat
			oPanel.setSuite(pbEtat);
			//repaint le panel
			oPanel.repaint();
		}
	}

	/**
	 * action a effectuer lorsqu'une souris est en fonction
	 */
	public void mouseEntered(MouseEvent e) {
		changeEtat(e,true);
	}

	/**
	 * action a effectuer lorsqu'une souris n'est plus en fonction
	 */
	public void mouseExited(MouseEvent e) {
		changeEtat(e,false);
	}

	/**
	 * action a effectuer lors du clic
	 */
	public void mousePressed(MouseEvent e) {
		//si le panel est actif, le clic dans l'accroche et un objet a deposer
		if(oPanel.isActif()
			&&oPanel.getRect().isInterieur(e.getX(),e.getY()) 
			&& PanelFormule.panelCourant!=null) {
			//si le parent a un nom => relatif a une operator
			if(oPanel.getParent().getName()!=null) {
				// A parent with a non-null name is treated as a PanelFormule. Inside an operator
				// the dropped panel goes just after the clicked one (index + 1) in both the member
				// list and the z-order; if the clicked panel is missing, indexOf gives -1 and it
				// goes to position 0.
				PanelFormule oParent = (PanelFormule) oPanel.getParent();
				//construction petite formule simple
				if(oParent.getName().equals(NOM_OPERATEUR)) {
					//insertion du panel sur la bonne position de l'operator
					int iPositPan = 1+oParent.getLesPanels().indexOf(oPanel);
					//le +1 correspond a l'objet initial a droite
					int iPositPar = 1+oParent.getComponentZOrder(oPanel);
					//ajout de l'objet dans l'arraylist de Paneloperator
					oParent.ajouterPanel(iPositPan,PanelFormule.panelCourant);
					//ajout de l'etiquette a l'ecran
					oParent.add(PanelFormule.panelCourant,iPositPar);
				} else {//construction si l'on ajoute PF sur PF
					// Dropping on a non-operator formula: the target is replaced, at the same list
					// and z-order index, by a new operator holding the target then the dropped
					// panel.
					int iPositPan = oParent.getLesPanels().indexOf(oPanel);
					int iPositPar = oParent.getComponentZOrder(oPanel);
					//creation d'un nouveau panneau d'operator
					PanelFormule oPfo = new PanelFormuleOperateur(oParent.getPanelRoot(),(PanelFormule) oPanel.clone());
					// Inactive so the wrapping operator itself never shows a hook or accepts a
					// drop.
					oPfo.setActif(false);
					((PanelFormuleOperateur) oPfo).ajouterUnPanel((PanelFormule)PanelFormule.panelCourant.clone());
					//on remplace l'objet initial
					oParent.getLesPanels().remove(iPositPan);
					// Remove then add at the same index keeps the other members' positions.
					oParent.getLesPanels().add(iPositPan,oPfo);
					oParent.add(oPfo,iPositPar);
				}
			} else {
				//le parent n'est pas un panel de formule :
				//on depose une etiquette toute seule sur le JPanel
				int iPositPar = 1+oPanel.getParent().getComponentZOrder(oPanel);
				//ajout de l'etiquette a l'ecran
				oPanel.getParent().add(PanelFormule.panelCourant,iPositPar);
			}
			// Reached by every branch, including a drop onto a plain container. Sizes go up from
			// the dropped panel before the LaTeX is rebuilt; panelCourant is cleared afterwards so
			// the next click drops nothing.
			PanelFormule.panelCourant.recalculeVersPere();
			//mise a jour du code latex
			PanelFormule.panelCourant.getPanelRoot().afficheFormuleLatex();
			//indique qu'il n'y a plus d'objet a deposer
			PanelFormule.panelCourant=null;
			//mise a jour du label
			oPanel.getPanelRoot().afficheLabel();
		}
	}
}
