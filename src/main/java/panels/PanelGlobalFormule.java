package panels;

import formules.Formule;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.border.LineBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import symboles.ListeSymboles;

/**
 * Panel global du programme; il contient une barre de boutons, un panel
 * d'édition graphique de la formule et une zone de texte affichant le code
 * LaTeX de la formule.
 */
public class PanelGlobalFormule extends JPanel implements ItemListener, ActionListener {
	private static final long serialVersionUID = 1L;
	// Information du panneau, label du combobox, label des résultats
	static final String INIT_TEXTAREA = "Ecrivez ici votre formule LaTeX";
	static final String INIT_COMBO_SYMBOLE = "Liste des symboles";
	static final String INIT_LABEL = "Formule en cours : ";
	// Etat du bouton en action
	static final boolean BUT_ACTIF = true;
	static final boolean BUT_INACTIF = false;
	// Nom du répertoire courant
	private String repertoireCourant = "";
	// Liste des boutons permettant de générer une formule
	private String[] sToggleButton = { "\u00BD fraction", "\u221A racine",
			"\u2082 indice", "\u00B2 exposant", "\u222B int\u00E9grale",
			"\u03A0 produit", "\u03A3 somme", "\u2192 vecteur", "limite",
			"op\u00E9rateur" };
	private int iNbToggleButton = sToggleButton.length;
	// Id des bouttons
	private JButton[] oToggleButon = new JButton[iNbToggleButton];
	// Liste des autres boutons du panel global
	private static final int B_MODE = 5;
	private static final int B_EFFACER = 4;
	private static final int B_OUVRIR = 0;
	private static final int B_ENREG = 1;
	private static final int B_EDITER = 3;
	private String[] sButton = { "Ouvrir", "Enregistrer", "", "\u00E9diter",
			"Effacer", "Mode : EDIT" };
	private int iNbButton = sButton.length;
	private JButton[] oButton = new JButton[iNbButton]; // Id des bouttons
	// Bulle d'aide pour les boutons du panel global
	private String[] sBulleButton = {
			"Ouvrir un fichier au format .tex",
			"Enregistrer un fichier au format .tex",
			"",
			"Editer la formule LaTeX que vous avez saisie",
			"Effacer la formule",
			"Mode d'affichage" };
	// Zone de liste déroulante des symboles disponibles
	private JComboBox jcSymboles = new JComboBox();
	// Texte indiquant la formule courante
	private JLabel oLabel = new JLabel(INIT_LABEL + "aucune");
	// Chaîne de caractères contenant l'ensemble des caractères LaTeX
	// décrivant la formule
	private JTextArea texteLatex = new JTextArea(
			INIT_TEXTAREA, 3, 40);
	// Partie graphique contenant l'image de la formule
	private JPanel panelGraphique;

	// Constructeur : lance le panel et y place l'ensemble des objets
	public PanelGlobalFormule() {
		super();

		// Mise en place
		setLayout(new BorderLayout());

		// Ajout du panel contenant les panels d'entree
		JPanel panelEdition = new JPanel();
		panelEdition.setLayout(new BorderLayout());

		// Placement du panel graphique au centre
		panelGraphique = new JPanel();
		// Centred, with no horizontal gap and a 20 pixel vertical gap around the formula.
		panelGraphique.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 20));
		panelGraphique.setOpaque(false);
		panelEdition.add(BorderLayout.CENTER, panelGraphique);

		JToolBar oBarreBouton = new JToolBar(JToolBar.HORIZONTAL);
		oBarreBouton.setLayout(new BorderLayout());
		oBarreBouton.setFloatable(false);

		// Ajout des Boutons "formule"
		JToolBar panelToggleBouton = new JToolBar();
		panelToggleBouton.setFloatable(false);
		for (int i = 0; i < sToggleButton.length; i++) {
			oToggleButon[i] = new JButton(sToggleButton[i]);
			oToggleButon[i].setCursor(Cursor
					.getPredefinedCursor(Cursor.HAND_CURSOR));
			oToggleButon[i].addActionListener(this);
			panelToggleBouton.add(oToggleButon[i]);
		}

		// Ajout des Boutons "Autre"
		JToolBar panelBouton = new JToolBar();
		panelBouton.setFloatable(false);
		for (int i = 0; i < sButton.length; i++) {
			// An empty label produces a toolbar separator instead of a button, which leaves that
			// slot of oButton null.
			if (sButton[i].equals(""))
				panelBouton.addSeparator();
			else {
				oButton[i] = new JButton(sButton[i]);
				oButton[i].addActionListener(this);
				oButton[i].setCursor(Cursor
						.getPredefinedCursor(Cursor.HAND_CURSOR));
				oButton[i].setToolTipText(sBulleButton[i]);
				panelBouton.add(oButton[i]);
			}
		}
		panelBouton.addSeparator();
		panelBouton.add(oLabel);
		panelBouton.addSeparator();
		jcSymboles.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		// The placeholder is the first item and is selected at start; itemStateChanged ignores it.
		jcSymboles.addItem(INIT_COMBO_SYMBOLE);
		for (int i = 0; i < ListeSymboles.listeDesSymboles.getTableLibelles()
				.size(); i++)
			jcSymboles.addItem(ListeSymboles.listeDesSymboles.getTableLibelles()
					.get(i));
		jcSymboles.addItemListener(this);

		panelBouton.add(jcSymboles);

		oBarreBouton.add(BorderLayout.NORTH, panelBouton);
		oBarreBouton.add(BorderLayout.SOUTH, panelToggleBouton);

		// Mise en place de la partie liste
		texteLatex.setLineWrap(true);
		texteLatex.setBorder(new LineBorder(Color.GRAY, 1));
		texteLatex.getDocument().addDocumentListener(
				new DocumentListener() {
					public void changedUpdate(DocumentEvent e) {
					}

					public void insertUpdate(DocumentEvent e) {
						// Éditer can only be enabled while the text area is editable, which
						// changeEtatBoutons allows only in the inactive state.
						oButton[B_EDITER].setEnabled(texteLatex.isEditable());
					}

					public void removeUpdate(DocumentEvent e) {
						oButton[B_EDITER].setEnabled(texteLatex.isEditable());
					}
				});

		add(BorderLayout.NORTH, oBarreBouton);
		add(BorderLayout.CENTER, panelEdition);
		add(BorderLayout.SOUTH, texteLatex);

		// bloque les boutons jusqu'à la saisie d'une formule
		changeEtatBoutons(BUT_INACTIF);
	}

	// Gestion des actions faites sur ce panel.
	public void actionPerformed(ActionEvent e) {
		String s = e.getActionCommand();
		// ôte le curseur courant.
		PanelFormule.panelCourant = null;

		if (s.equals("\u00E9diter")) { // bouton "éditer"
			changeEtatBoutons(BUT_ACTIF);
			editerFormulelatex();
		} else if (s.equals("Ouvrir")) { // bouton "ouvrir"
			if (ouvrirFichierTex())
				changeEtatBoutons(BUT_ACTIF);
		} else if (s.equals("Enregistrer")) { // bouton "enregistrer"
			// The root PanelFormule is expected at index 0 of the graphic panel.
			if (((PanelFormule) panelGraphique.getComponent(0)).toutEstCorrect())
				enregistrerFichierTex();
			else
				JOptionPane.showMessageDialog(this, "Votre formule est incompl\u00E8te !!",
						"Avertissement", JOptionPane.INFORMATION_MESSAGE);
		} else if (s.contains("Mode")) { // bouton "mode"
			// Change le mode d'affichage
			if (panelGraphique.getComponentCount() > 0) {
				// ACCROCHE switches between 0 and 5, and the button then shows "MATHS" for 0 and
				// "EDIT" for 5. RectangleAccroche copies the value once at class initialisation,
				// so its rectangles keep their first size.
				PanelFormule.ACCROCHE = (PanelFormule.ACCROCHE == 0 ? 5 : 0);
				((PanelFormule) panelGraphique.getComponent(0)).recalculeVersFils();
				panelGraphique.revalidate();
				((JButton) e.getSource()).setText(new StringBuffer("Mode : ").append(
						PanelFormule.ACCROCHE == 0 ? "MATHS" : "EDIT")
						.toString());
			}
		} else if (s.equals("Effacer")) { // bouton "effacer"
			int iRetour = JOptionPane.showConfirmDialog(this, "Voulez-vous effacer la formule ?",
					"Effacement", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
			if (iRetour == JOptionPane.YES_OPTION) {
				// The graphic panel is emptied before the placeholder text is restored, so the
				// next button can graft a new root.
				effacerPanel();
				texteLatex.setText(INIT_TEXTAREA);
				changeEtatBoutons(BUT_INACTIF);
			}
		} else if (s.contains("fraction")) { // bouton "fraction"
			PanelFormule.panelCourant = new PanelFormuleFraction(this,
					new PanelFormuleAtomique(this), new PanelFormuleAtomique(this));
		} else if (s.contains("racine")) { // bouton "racine"
			PanelFormule.panelCourant = new PanelFormuleRacine(this,
					new PanelFormuleAtomique(this), new PanelFormuleAtomique(this));
		} else if (s.contains("vecteur")) { // bouton "vecteur"
			PanelFormule.panelCourant = new PanelFormuleVecteur(this, 
					new PanelFormuleAtomique(this));
		} else if (s.contains("opérateur")) { // bouton "operateur"
			PanelFormule.panelCourant = new PanelFormuleAtomique(this);
		} else if (s.contains("indice")) { // bouton "indice"
			PanelFormule.panelCourant = new PanelFormuleIndice(this,
					new PanelFormuleAtomique(this));
		} else if (s.contains("exposant")) { // bouton "exposant"
			PanelFormule.panelCourant = new PanelFormuleExposant(this,
					new PanelFormuleAtomique(this));
		} else if (s.contains("limite")) { // bouton "limite"
			// The limit, integral, product and sum panels receive an indice as the lower part. The
			// last three also receive an exposant as the upper part.
			PanelFormule.panelCourant = new PanelFormuleLimite(this,
					new PanelFormuleIndice(this, new PanelFormuleAtomique(this)));
		} else if (s.contains("int\u00E9grale")) { // bouton "intégrale"
			PanelFormule.panelCourant = new PanelFormuleIntegrale(this,
					new PanelFormuleIndice(this, new PanelFormuleAtomique(this)),
					new PanelFormuleExposant(this, new PanelFormuleAtomique(this)));
		} else if (s.contains("produit")) { // bouton "produit"
			PanelFormule.panelCourant = new PanelFormuleProduit(this,
					new PanelFormuleIndice(this, new PanelFormuleAtomique(this)),
					new PanelFormuleExposant(this, new PanelFormuleAtomique(this)));
		} else if (s.contains("somme")) { // bouton "somme"
			PanelFormule.panelCourant = new PanelFormuleSomme(this,
					new PanelFormuleIndice(this, new PanelFormuleAtomique(this)),
					new PanelFormuleExposant(this, new PanelFormuleAtomique(this)));
		}
		// Runs for every button so the label always reflects the current panel.
		greffePanel();
	} // ACTIONPERFORMED DU PANEL GLOBAL

	// détermine le type de symbole choisi; le symbole n'est greffé que
	// si il n'y a pas d'objets présents dans le panel graphique
	public void itemStateChanged(ItemEvent e) {
		String s = e.getSource().toString();
		// Only SELECTED events count, so choosing the item that is already selected fires nothing.
		// The combo box is not reset after a choice.
		if ((e.getStateChange() == ItemEvent.SELECTED) && s.contains("JComboBox")
				&& !e.getItem().equals(INIT_COMBO_SYMBOLE)) {
			String sChar = e.getItem().toString();
			// Only the first character of the chosen label becomes the symbol, so an empty label
			// would throw.
			PanelFormule.panelCourant = new PanelFormuleSymbole(this, 
					new StringBuffer().append(sChar.charAt(0)).toString());
			greffePanel();
		}
	}

	// Lance le greffe du panel créé
	private void greffePanel() {
		// A panel is grafted only on an empty graphic panel. Otherwise panelCourant stays set and
		// the label shows its name.
		if ((PanelFormule.panelCourant != null)
				&& (panelGraphique.getComponentCount() == 0)) {

			// The new panel is wrapped in an operator root whose hook rectangle is disabled.
			PanelFormule oPfo = new PanelFormuleOperateur(this, PanelFormule.panelCourant);
			oPfo.setActif(false);
			panelGraphique.add(oPfo);
			// Called after the root is added, so the recalculation sees the panel's parent.
			PanelFormule.panelCourant.recalculeVersPere();
			texteLatex.setText(PanelFormule.panelCourant.getLatex());
			// Reset before afficheLabel, so the label reads "aucune" after a graft.
			PanelFormule.panelCourant = null;
			changeEtatBoutons(BUT_ACTIF);
		}
		afficheLabel();
	}

	// affiche le label du panel courant
	protected void afficheLabel() {
		oLabel.setText(new StringBuffer(INIT_LABEL).append(
				(PanelFormule.panelCourant != null) ? PanelFormule.panelCourant.getName()
						: "aucune").toString());
	}

	// Affiche le code LaTeX de la formule décrite par le PanelGraphique
	protected void afficheFormuleLatex() {
		String sChaine = "";
		// The LaTeX of the top-level panels is concatenated in their component order.
		for (int i = 0; i < panelGraphique.getComponentCount(); i++)
			sChaine = new StringBuffer(sChaine).append(
					((PanelFormule) panelGraphique.getComponent(i)).getLatex()).toString();
		texteLatex.setText(sChaine);
	}

	// (Dé) active les boutons en fonction de la conservation de l'état de
	// l'interface initial ou d'un état de saisie d'un objet graphique
	private void changeEtatBoutons(boolean pbEtat) {
		// Ouvrir is always enabled. Éditer and text editing are enabled only when the other
		// buttons are disabled, so typed LaTeX and a graphic formula never coexist.
		oButton[B_OUVRIR].setEnabled(true);
		oButton[B_ENREG].setEnabled(pbEtat);
		oButton[B_MODE].setEnabled(pbEtat);
		oButton[B_EFFACER].setEnabled(pbEtat);
		oButton[B_EDITER].setEnabled(!pbEtat);
		texteLatex.setEditable(!pbEtat);
	}

	// Construit la formule graphique à partir du contenu de la zone de texte
	public void editerFormulelatex() {
		// The text is replaced by the LaTeX produced by the parsed formula, before and after the
		// panel is built.
		Formule oF = Formule.parse(texteLatex.getText());
		texteLatex.setText(oF.getFormuleLatex());
		PanelFormule oPf = PanelFormule.createPanel(this, oF);
		// The new panel is added without removing existing ones, so callers must empty the graphic
		// panel first.
		panelGraphique.add(oPf);
		oPf.setPanelRoot(this);
		oPf.recalculeVersFils();
		panelGraphique.revalidate();
		texteLatex.setText(oF.getFormuleLatex());
	}

	// Efface l'ensemble des objets graphiques de la pile
	private void effacerPanel() {
		if (panelGraphique.getComponentCount() > 0) {
			panelGraphique.removeAll();
			panelGraphique.repaint();
		}
	}

	// Donne le nom du fichier à sauvegarder
	private String getNomFichier(String psNom, String psExtension) {
		// ("String", "tex") gives "FLatexString.tex".
		return new StringBuffer("FLatex").append(psNom).append(".").append(psExtension)
				.toString();
	}

	// Ajoute un séparateur entre le nom du répertoire et le nom du fichier
	private String plusSeparateur(String psChaine) {
		// An empty directory adds no separator, so the file name stays relative. For "dir", the
		// proposed path becomes "dir" + File.separator + "FLatexString.tex".
		return (psChaine.trim().equals("")) ? "" : File.separator;
	}

	// Lance la boîte de dialogue pour ouvrir un fichier .tex et charger
	// le contenu
	public boolean ouvrirFichierTex() {
		// Activation de la boite de dialogue d'ouverture
		JFileChooser oFic = new JFileChooser();
		// positionne le repertoire courant et choisit un nom de fichier
		oFic.setSelectedFile(new File(new StringBuffer(repertoireCourant).append(
				plusSeparateur(repertoireCourant)).append(getNomFichier("String", "tex"))
				.toString()));
		int iRetour = oFic.showOpenDialog(this);
		// Every dialog result except CANCEL_OPTION makes this method return true.
		if ((iRetour != JFileChooser.CANCEL_OPTION) && oFic.isFileSelectionEnabled()) {
			// changement du répertoire courant
			repertoireCourant = oFic.getCurrentDirectory().getAbsolutePath();
			texteLatex.setText(chargerStringFormule(oFic.getSelectedFile().toString(), "$"));
			// Emptied before editerFormulelatex, which only adds a panel.
			effacerPanel();
			editerFormulelatex();
		}
		if (iRetour != JFileChooser.CANCEL_OPTION)
			return true;
		return false;
	}

	// Enregistre un fichier .tex avec le contenu du code LaTeX
	private boolean enregistrerFichierTex() {
		// Activation de la boite de dialogue de sauvegarde
		JFileChooser oFic = new JFileChooser();
		// positionne le repertoire courant et choisit un nom de fichier
		oFic.setSelectedFile(new File(new StringBuffer(repertoireCourant).append(
				plusSeparateur(repertoireCourant)).append(getNomFichier("String", "tex"))
				.toString()));
		int iRetour = oFic.showSaveDialog(this);
		if ((iRetour != JFileChooser.CANCEL_OPTION) && oFic.isFileSelectionEnabled()) {
			// changement du répertoire courant
			repertoireCourant = oFic.getCurrentDirectory().getAbsolutePath();
			enregistrerStringFormule(oFic.getSelectedFile().toString(), texteLatex.getText(),
					"$");
		}
		if (iRetour != JFileChooser.CANCEL_OPTION)
			return true;
		return false;
	}

	// sauvegarde le string de la formule dans le fichier donné entre deux
	// caractere genre un $ qui encadrent la chaine qui est à sauver.
	private void enregistrerStringFormule(String psFichier, String psFormule,
			String psChaine) {
		File oFichier;
		FileOutputStream oFos;
		DataOutputStream oDos;
		try {
			oFichier = new File(psFichier);
			oFos = new FileOutputStream(oFichier);
			oDos = new DataOutputStream(oFos);

			// The .tex file gets the plain text in UTF-8. With "$", "x^2" is stored as "$x^2$".
			oDos.write(
					new StringBuffer(psChaine).append(psFormule).append(psChaine).toString().getBytes("UTF-8"));
			oDos.close();
		} catch (Exception e) {
			JOptionPane.showMessageDialog(this, new StringBuffer("erreur ").append(e.getMessage()).toString(),
					"Erreur", JOptionPane.ERROR_MESSAGE);
		}
	}

	// charge la chaine de la formule d'un fichier, encadrée par le
	// caractère donné
	private String chargerStringFormule(String psFichier, String psChaine) {
		String sRetour = "";
		File oFichier;
		FileInputStream oFis;
		DataInputStream oDis;

		try {
			oFichier = new File(psFichier);
			oFis = new FileInputStream(oFichier);
			oDis = new DataInputStream(oFis);
			// Reads the whole file as UTF-8 text, as enregistrerStringFormule writes it. On any
			// error sRetour stays "", the error is shown, and "" is returned.
			try {
				byte[] aOctets = new byte[(int) oFichier.length()];
				oDis.readFully(aOctets);
				sRetour = new String(aOctets, "UTF-8");
			} finally {
				oDis.close();
			}
		} catch (Exception e) {
			JOptionPane.showMessageDialog(this, new StringBuffer("erreur ").append(e.getMessage()).toString(),
					"Erreur", JOptionPane.ERROR_MESSAGE);
		}
		int iDebut = sRetour.indexOf(psChaine);
		int iFin = sRetour.lastIndexOf(psChaine);
		// pas de délimiteurs encadrant la formule
		if (iDebut < 0 || iFin <= iDebut)
			return sRetour;
		// Keeps the text between the first and last delimiter, assuming a one-character delimiter.
		// "$x^2$" gives indices 0 and 4, so substring(1, 4) returns "x^2".
		return sRetour.substring(iDebut + 1, iFin);
	}
}
