/*
 * Drives a real PanelGlobalFormule, shown in a JFrame, through its buttons, symbol list, text
 * fields and mouse presses, then checks the LaTeX text area, the tree of PanelFormule members and
 * the status label. Every Swing access goes through surEdt, which runs a Callable on the event
 * dispatch thread and rethrows its exception on the test thread. The static PanelFormule fields
 * panelCourant and ACCROCHE are shared by all panels, so they are reset around each test. Modal
 * dialogs go through repondre, which queues the action, polls until a JDialog shows and answers it
 * with a Consumer built by presser, lire or choisir.
 */
package panels;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/**
 * Les travaux de l'éditeur, menés par les boutons, la liste des symboles, les champs et la souris
 * d'un vrai PanelGlobalFormule affiché dans une fenêtre (il faut un écran : xvfb-run).
 */
@Timeout(value = 60, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class PanelGlobalFormuleTest {

	/**
	 * One window per test; nouveauPanel only swaps its content pane, so helpers always search the
	 * current oPanel.
	 */
	private JFrame oFenetre;
	private PanelGlobalFormule oPanel;

	/**
	 * A fresh directory for each test, so enregistrer can check that a refused save wrote no file
	 * at all.
	 */
	@TempDir
	Path oDossier;

	@BeforeEach
	void afficher() throws Exception {
		// panelCourant holds the formula waiting to be dropped, and ACCROCHE is 5 in EDIT mode and
		// 0 in MATHS mode (see the mode test); a value left by an earlier test would change how
		// drops and hooks behave.
		PanelFormule.panelCourant = null;
		PanelFormule.ACCROCHE = 5;
		oFenetre = surEdt(() -> new JFrame());
		nouveauPanel();
		// Showing the window gives the components real sizes, which saisieDansUnChamp compares and
		// appuiAccroche uses to find the hook point.
		surEdt(() -> { oFenetre.setSize(700, 550); oFenetre.setVisible(true); return null; });
	}

	@AfterEach
	void fermer() throws Exception {
		surEdt(() -> { oFenetre.dispose(); return null; });
		PanelFormule.panelCourant = null;
		PanelFormule.ACCROCHE = 5;
	}

	//---------------------------------
	// outils
	//---------------------------------

	private static <T> T surEdt(Callable<T> poAction) throws Exception {
		// A lambda can only capture effectively final locals, so the result and the error travel
		// out of the Runnable through these holders.
		AtomicReference<T> oRetour = new AtomicReference<>();
		AtomicReference<Exception> oErreur = new AtomicReference<>();
		SwingUtilities.invokeAndWait(() -> {
			// A Runnable cannot throw the checked exceptions of call, so they are stored here and
			// rethrown unchanged once invokeAndWait has returned.
			try { oRetour.set(poAction.call()); } catch (Exception e) { oErreur.set(e); }
		});
		if (oErreur.get() != null)
			throw oErreur.get();
		return oRetour.get();
	}

	// Un éditeur neuf dans la fenêtre, comme EditeurGLatex.main le pose
	private void nouveauPanel() throws Exception {
		// The assignment inside the lambda updates the field; the static PanelFormule state is not
		// reset here.
		surEdt(() -> { oFenetre.setContentPane(oPanel = new PanelGlobalFormule()); return null; });
	}

	private static void clic(JButton poBouton) throws Exception {
		// doClick runs the listeners synchronously on the EDT; a button that opens a modal dialog
		// would block here, which is why those buttons go through repondre.
		surEdt(() -> { poBouton.doClick(); return null; });
	}

	// Composants d'un type donné dans l'arbre, en profondeur et dans l'ordre
	private static <T> List<T> trouver(Container poRacine, Class<T> poType) {
		List<T> oListe = new ArrayList<>();
		// Depth-first in pre-order: a container is listed before its children, so get(0) is the
		// outermost match; racine relies on this to get the root formula.
		for (Component oC : poRacine.getComponents()) {
			if (poType.isInstance(oC))
				oListe.add(poType.cast(oC));
			if (oC instanceof Container)
				oListe.addAll(trouver((Container) oC, poType));
		}
		return oListe;
	}

	private JButton bouton(String psTexte) {
		for (JButton oB : trouver(oPanel, JButton.class))
			if (oB.getText().equals(psTexte) || oB.getText().endsWith(" " + psTexte))
				return oB;
		throw new AssertionError("bouton " + psTexte);
	}

	private String latex() {
		// The first JTextArea in tree order is taken as the LaTeX input area.
		return trouver(oPanel, JTextArea.class).get(0).getText();
	}

	private String label() {
		// Found by its prefix, for example "Formule en cours : aucune".
		for (JLabel oL : trouver(oPanel, JLabel.class))
			if (oL.getText().startsWith(PanelGlobalFormule.INIT_LABEL))
				return oL.getText();
		throw new AssertionError("label");
	}

	// La formule racine du panel graphique (null s'il est vide)
	private PanelFormule racine() {
		List<PanelFormule> oListe = trouver(oPanel, PanelFormule.class);
		return oListe.isEmpty() ? null : oListe.get(0);
	}

	private static String noms(PanelFormule poPanel) {
		StringBuffer oNoms = new StringBuffer();
		for (Object oMembre : poPanel.getLesPanels())
			oNoms.append(((PanelFormule) oMembre).getName()).append(' ');
		return oNoms.toString().trim();
	}

	private void editer(String psLatex) throws Exception {
		surEdt(() -> { trouver(oPanel, JTextArea.class).get(0).setText(psLatex); return null; });
		clic(bouton("\u00e9diter"));
	}

	// Appui de la souris sur le point de l'accroche rouge du panel
	private static void appuiAccroche(PanelFormule poCible) throws Exception {
		surEdt(() -> {
			// x is the last column inside the panel; y is half the height when getHeight2 is 0,
			// else getHeight1, e.g. a height of 20 with getHeight2 at 0 gives y = 10. The
			// assertion makes a miss fail loudly instead of silently dropping nothing.
			int x = poCible.getLargeur() - 1;
			int y = poCible.getHeight2() == 0 ? poCible.getHauteur() / 2 : poCible.getHeight1();
			assertTrue(poCible.getRect().isInterieur(x, y));
			// The press goes straight to the panel's own mouse listeners with button 1 and a click
			// count of 1; no real pointer is moved.
			poCible.dispatchEvent(new MouseEvent(poCible, MouseEvent.MOUSE_PRESSED,
					System.currentTimeMillis(), 0, x, y, 1, false, MouseEvent.BUTTON1));
			return null;
		});
	}

	// Lance l'action sur l'EDT, attend son dialogue modal et y répond comme un utilisateur
	private static void repondre(Runnable poAction, Consumer<JDialog> poReponse) throws Exception {
		// invokeLater, not surEdt, because the modal dialog would block invokeAndWait and the test
		// thread could then never answer it.
		SwingUtilities.invokeLater(poAction);
		JDialog oDialogue = null;
		// Up to 200 polls of 50 ms, about ten seconds; if several dialogs show, the last one
		// listed is kept.
		for (int i = 0; i < 200 && oDialogue == null; i++) {
			Thread.sleep(50);
			for (Window oW : Window.getWindows())
				if (oW instanceof JDialog && oW.isShowing())
					oDialogue = (JDialog) oW;
		}
		assertNotNull(oDialogue, "aucun dialogue");
		JDialog oD = oDialogue;
		surEdt(() -> { poReponse.accept(oD); return null; });
		// Two empty round trips on the EDT let the events queued by the answer, and the action
		// resuming after the dialog closes, run before the test checks anything.
		surEdt(() -> null);
		surEdt(() -> null);
	}

	private static Consumer<JDialog> presser(String psCle) {
		return oD -> {
			// The button text comes from the look and feel in the dialog's locale, so
			// "OptionPane.yesButtonText" finds the right button in any language.
			String sTexte = UIManager.getString(psCle, oD.getLocale());
			for (JButton oB : trouver(oD.getContentPane(), JButton.class))
				if (oB.getText().equals(sTexte)) {
					oB.doClick();
					return;
				}
			throw new AssertionError("bouton " + sTexte);
		};
	}

	// Lit le message du dialogue, puis le ferme par OK
	private static Consumer<JDialog> lire(AtomicReference<String> poMessage) {
		return oD -> {
			// The message of the first JOptionPane, read as a string before OK closes the dialog.
			poMessage.set(trouver(oD.getContentPane(), JOptionPane.class).get(0).getMessage().toString());
			presser("OptionPane.okButtonText").accept(oD);
		};
	}

	private static Consumer<JDialog> choisir(File poFichier, AtomicReference<File> poPropose) {
		return oD -> {
			JFileChooser oFc = trouver(oD.getContentPane(), JFileChooser.class).get(0);
			// The file the chooser proposed is recorded before being replaced; enregistrer uses it
			// to check the default name and folder.
			poPropose.set(oFc.getSelectedFile());
			oFc.setSelectedFile(poFichier);
			// Approving closes the dialog as if the user had confirmed the chosen file.
			oFc.approveSelection();
		};
	}

	//---------------------------------
	// un test par travail
	//---------------------------------

	@Test
	void demarrage() throws Exception {
		surEdt(() -> { EditeurGLatex.main(new String[0]); return null; });
		JFrame oEditeur = null;
		// The editor's frame is the showing JFrame other than the test's own window; the last one
		// found is kept.
		for (Window oW : Window.getWindows())
			if (oW instanceof JFrame && oW.isShowing() && oW != oFenetre)
				oEditeur = (JFrame) oW;
		JFrame oF = oEditeur;
		try {
			PanelGlobalFormule oContenu = (PanelGlobalFormule) oF.getContentPane();
			List<String> oTextes = new ArrayList<>();
			for (JButton oB : trouver(oContenu, JButton.class))
				oTextes.add(oB.getText());
			assertTrue(oTextes.containsAll(java.util.Arrays.asList("Ouvrir", "Enregistrer",
					"\u00e9diter", "Effacer", "Mode : EDIT", "\u00bd fraction", "op\u00e9rateur")));
			JComboBox<?> oListe = trouver(oContenu, JComboBox.class).get(0);
			assertEquals("Liste des symboles", oListe.getItemAt(0));
			assertEquals("\u03b1 : alpha", oListe.getItemAt(1));
			assertTrue(oListe.getItemCount() > 50);
		} finally {
			// Disposed in finally so the extra window does not stay open for later tests.
			surEdt(() -> { oF.dispose(); return null; });
		}
	}

	@Test
	void applet() throws Exception {
		// Only init is called, then the content pane must be the editor panel.
		assertTrue(surEdt(() -> {
			AppletEditeurGLatex oApplet = new AppletEditeurGLatex();
			oApplet.init();
			return oApplet.getContentPane();
		}) instanceof PanelGlobalFormule);
	}

	@Test
	void editerDessineLArbre() throws Exception {
		editer("\\frac{a}{b}+\\sqrt[3]{x}+\\int_0^1\\alpha+x_i^2");
		PanelFormule oRacine = racine();
		assertEquals("Operateur", oRacine.getName());
		// The root Operateur lists its members flat: x_i^2 gives Atomique, Indice and Exposant as
		// three siblings.
		assertEquals("Fraction Atomique Racine Atomique Integrale Symbole Atomique Indice Exposant",
				noms(oRacine));
		// Member 2 is the Racine; its first member holds the order, here 3.
		PanelFormule oRacineCarree = (PanelFormule) oRacine.getLesPanels().get(2);
		assertEquals("3", ((PanelFormule) oRacineCarree.getLesPanels().get(0)).getLatex());
		// The Symbole member shows the Greek letter, not the macro name.
		assertEquals("\u03b1", ((PanelFormuleSymbole) oRacine.getLesPanels().get(5)).getSaisieTexte().getText());
		assertEquals("\\frac{a}{b}+\\sqrt[3]{x}+\\int_0^1\\alpha+x_i^2", latex());
		assertFalse(bouton("\u00e9diter").isEnabled());

		nouveauPanel();
		// A trailing "?" asks for help labels, which fill the two members of the fraction.
		editer("\\frac?");
		assertEquals("Fraction", racine().getName());
		assertEquals("\\frac{Num\u00e9rateur}{D\u00e9nominateur}", latex());
	}

	@Test
	void boutonsDeFormule() throws Exception {
		// Each row is a button suffix, the expected member names of the root and the expected
		// LaTeX; the operator button gives one empty Atomique.
		String[][] sAttendus = { { "fraction", "Fraction", "\\frac{}{}" }, { "racine", "Racine", "\\sqrt{}" },
				{ "indice", "Indice", "_" }, { "exposant", "Exposant", "^" },
				{ "int\u00e9grale", "Integrale", "\\int_^" }, { "produit", "Produit", "\\prod_^" },
				{ "somme", "Somme", "\\sum_^" }, { "vecteur", "Vecteur", "\\vec{}" },
				{ "limite", "Limite", "\\lim_" }, { "op\u00e9rateur", "Atomique", "" } };
		for (String[] sCas : sAttendus) {
			// A fresh editor per case, because on a non-empty editor a button does not insert but
			// sets a pending formula, as the lines after the loop show.
			nouveauPanel();
			clic(bouton(sCas[0]));
			assertEquals(sCas[1], noms(racine()), sCas[0]);
			assertEquals(sCas[2], latex(), sCas[0]);
			assertEquals("Formule en cours : aucune", label());
		}
		// une formule est là : le panel attend d'être déposé
		clic(bouton("racine"));
		assertEquals("Formule en cours : Racine", label());
		assertEquals("Racine", PanelFormule.panelCourant.getName());
		assertEquals("Atomique", noms(racine()));
	}

	@Test
	void listeDesSymboles() throws Exception {
		// Selecting an item fires the list's action, so the symbol is inserted just as if the user
		// had chosen it.
		surEdt(() -> { trouver(oPanel, JComboBox.class).get(0).setSelectedItem("\u221e : infini"); return null; });
		assertEquals("Symbole", noms(racine()));
		assertEquals("\\infty", latex());
	}

	@Test
	void deposerSurLAccroche() throws Exception {
		// à côté d'un membre d'opérateur
		clic(bouton("op\u00e9rateur"));
		PanelFormuleAtomique oX = (PanelFormuleAtomique) racine().getLesPanels().get(0);
		surEdt(() -> { oX.getSaisieTexte().setText("x"); return null; });
		// With a formula present, the exponent becomes pending and the press on x's hook drops it
		// after x, clearing panelCourant.
		clic(bouton("exposant"));
		appuiAccroche(oX);
		assertEquals("Atomique Exposant", noms(racine()));
		assertEquals("x^", latex());
		assertEquals(null, PanelFormule.panelCourant);

		// sur le membre d'une fraction : un nouvel opérateur l'enveloppe
		nouveauPanel();
		clic(bouton("fraction"));
		PanelFormule oFraction = (PanelFormule) racine().getLesPanels().get(0);
		PanelFormuleAtomique oNum = (PanelFormuleAtomique) oFraction.getLesPanels().get(0);
		surEdt(() -> { oNum.getSaisieTexte().setText("a"); return null; });
		// The chosen symbol becomes pending; dropping it on a fraction member wraps that member
		// and the symbol in a new Operateur.
		surEdt(() -> { trouver(oPanel, JComboBox.class).get(0).setSelectedItem("\u03b1 : alpha"); return null; });
		appuiAccroche(oNum);
		assertEquals("Operateur Atomique", noms(oFraction));
		assertEquals("Atomique Symbole", noms((PanelFormule) oFraction.getLesPanels().get(0)));
		assertEquals("\\frac{a\\alpha}{}", latex());
	}

	@Test
	void saisieDansUnChamp() throws Exception {
		clic(bouton("fraction"));
		PanelFormule oFraction = (PanelFormule) racine().getLesPanels().get(0);
		PanelFormuleAtomique oNum = (PanelFormuleAtomique) oFraction.getLesPanels().get(0);
		// Widths taken before typing: the numerator grows and the fraction around it grows too.
		int iLargeur = oNum.getWidth();
		int iLargeurFraction = oFraction.getWidth();
		// replaceSelection inserts at the caret as typing would, so the document listeners update
		// the LaTeX text.
		surEdt(() -> { oNum.getSaisieTexte().replaceSelection("n+1"); return null; });
		assertEquals("\\frac{n+1}{}", latex());
		assertTrue(oNum.getWidth() > iLargeur);
		assertTrue(oFraction.getWidth() > iLargeurFraction);
	}

	@Test
	void mode() throws Exception {
		editer("x");
		JButton oMode = bouton("Mode : EDIT");
		clic(oMode);
		assertEquals("Mode : MATHS", oMode.getText());
		// MATHS mode sets ACCROCHE to 0; returning to EDIT restores 5.
		assertEquals(0, PanelFormule.ACCROCHE);
		clic(oMode);
		assertEquals("Mode : EDIT", oMode.getText());
		assertEquals(5, PanelFormule.ACCROCHE);
	}

	@Test
	void effacer() throws Exception {
		editer("x^2");
		// Answering No keeps the formula; Yes clears the tree and resets the text area, its
		// editability and both buttons.
		repondre(() -> bouton("Effacer").doClick(), presser("OptionPane.noButtonText"));
		assertEquals("x^2", latex());
		assertNotNull(racine());

		repondre(() -> bouton("Effacer").doClick(), presser("OptionPane.yesButtonText"));
		assertEquals(null, racine());
		assertEquals(PanelGlobalFormule.INIT_TEXTAREA, latex());
		assertFalse(bouton("Enregistrer").isEnabled());
		assertTrue(bouton("\u00e9diter").isEnabled());
		assertTrue(trouver(oPanel, JTextArea.class).get(0).isEditable());
	}

	@Test
	void enregistrer() throws Exception {
		clic(bouton("fraction"));
		AtomicReference<String> oMessage = new AtomicReference<>();
		// An incomplete fraction is refused with a message and no file is written.
		repondre(() -> bouton("Enregistrer").doClick(), lire(oMessage));
		assertTrue(oMessage.get().contains("incompl\u00e8te"));
		assertEquals(0, oDossier.toFile().list().length);

		nouveauPanel();
		editer("\\vec{u}^2");
		File oFichier = oDossier.resolve("f.tex").toFile();
		AtomicReference<File> oPropose = new AtomicReference<>();
		// The file holds only the formula between two "$" signs.
		repondre(() -> bouton("Enregistrer").doClick(), choisir(oFichier, oPropose));
		// un fichier .tex de texte seul
		assertEquals("$\\vec{u}^2$", new String(Files.readAllBytes(oFichier.toPath()), StandardCharsets.UTF_8));
		// le dossier retenu et le nom proposé sont joints par le séparateur de la plate-forme
		repondre(() -> bouton("Enregistrer").doClick(), choisir(oFichier, oPropose));
		// The second save proposes FLatexString.tex inside the folder chosen by the first save.
		assertEquals(new File(oDossier.toFile(), "FLatexString.tex").getAbsoluteFile(),
				oPropose.get().getAbsoluteFile());

		// un dossier absent : l'échec est montré
		repondre(() -> bouton("Enregistrer").doClick(), choisir(new File(oDossier.toFile(), "absent/f.tex"), oPropose));
		// The chooser closes on a file in a folder that does not exist; an empty action then just
		// waits for the error dialog that follows.
		repondre(() -> {}, lire(oMessage));
		assertTrue(oMessage.get().startsWith("erreur"));
	}

	@Test
	void ouvrir() throws Exception {
		// Saved first, then reopened in a fresh editor so the tree comes only from the file.
		editer("\\frac{1}{n}+\\beta");
		File oFichier = oDossier.resolve("g.tex").toFile();
		AtomicReference<File> oPropose = new AtomicReference<>();
		repondre(() -> bouton("Enregistrer").doClick(), choisir(oFichier, oPropose));

		nouveauPanel();
		repondre(() -> bouton("Ouvrir").doClick(), choisir(oFichier, oPropose));
		assertEquals("\\frac{1}{n}+\\beta", latex());
		assertEquals("Fraction Atomique Symbole", noms(racine()));
		// After a file is opened, Enregistrer is enabled.
		assertTrue(bouton("Enregistrer").isEnabled());

		// un fichier de texte seul, sans "$", est lu en entier
		File oSansDollar = oDossier.resolve("h.tex").toFile();
		// A file without "$" delimiters is read in full as the formula.
		Files.write(oSansDollar.toPath(), "x_1".getBytes(StandardCharsets.UTF_8));
		repondre(() -> bouton("Ouvrir").doClick(), choisir(oSansDollar, oPropose));
		assertEquals("x_1", latex());
		assertEquals("Atomique Indice", noms(racine()));
	}
}
