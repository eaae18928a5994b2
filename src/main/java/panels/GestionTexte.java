package panels;

import java.awt.Dimension;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Keeps the enclosing formula panel sized to the text field as its content changes, then refreshes
 * the LaTeX.
 */
class GestionTexte implements DocumentListener {

	private SaisieTexte oTexte;
	private PanelFormule oPanel;

	/**
	 * @param poTexte le texte a saisir
	 * @param poPanel le panneau qui va accueillir le texte
	 */
	public GestionTexte(SaisieTexte poTexte,PanelFormule poPanel) {
		oTexte = poTexte;
		oPanel = poPanel;
	}

	/*
	 * les insertions et suppressions reajustent la taille du panel
	 */
	public void changedUpdate(DocumentEvent e) { }
	/**
	 * Attribute changes do not alter the text, so only insertions and removals resize.
	 */
	public void insertUpdate(DocumentEvent e) { reajuste(e); }
	/**
	 * Each edit sets columns to 0, so preferred width follows the text; the
	 * text field's parent must be a PanelFormule and gets that width plus ACCROCHE.
	 */
	public void removeUpdate(DocumentEvent e) { reajuste(e); } 

	/**
	 * modifie le size, le "prefferedSize" et le "recalcule saisie"
	 * @param e unused
	 */
	private void reajuste(DocumentEvent e) {
		//recuperation du panel de formule
		PanelFormule oParent = (PanelFormule) oTexte.getParent();
		//modification du nombre de columns
		oTexte.setColumns(0);
		//affectation size au textfield
		Dimension oD = oTexte.getPreferredSize();
		//modification de la taille de l'objet
		oParent.setSize(oD.width + PanelFormule.ACCROCHE,oD.height);
		//recalcule de la saisie
		oParent.recalculeSaisie(oParent);
		//mise a jour du code latex
		oPanel.getPanelRoot().afficheFormuleLatex();
	}
}
