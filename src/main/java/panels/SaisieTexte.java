package panels;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTextField;
import javax.swing.border.LineBorder;

// Gestion de la saisie de texte au travers d'un JTextField
final class SaisieTexte extends JTextField {
	private static final long serialVersionUID = 1L;

	// Gestion du texte
	private GestionTexte oGT;

	// Couleur du panel
	final Color oColorPanel;

	// Constructeur
	public SaisieTexte(final PanelFormule poPanel) {
		// The field starts one column wide.
		super(1);

		// The field's default background is saved before it is replaced by the panel colour, so
		// hover and focus can restore it.
		Color oColorTexte = getBackground();
		oColorPanel = poPanel.getBackground();
		setBackground(oColorPanel);
		// Transparent until the mouse enters, so the formula panel shows through.
		setOpaque(false);
		setBorder(new LineBorder(Color.RED, 1));
		oGT = new GestionTexte(this, poPanel);
		getDocument().addDocumentListener(oGT);
		MouseAdapter oML = new MouseAdapter() {
			public void mouseEntered(MouseEvent e) {
				setOpaque(true);
				setBackground(oColorTexte);
			}

			// Pour ne pas perdre la saisie; si le champ a le focus, garde
			// l'apparence de saisie
			public void mouseExited(MouseEvent e) {
				if (!hasFocus()) {
					setOpaque(false);
					setBackground(oColorPanel);
				}
			}
		};
		addMouseListener(oML);
		FocusListener oFL = new FocusListener() {
			public void focusGained(FocusEvent e) {
				setBackground(oColorTexte);
				setBorder(new LineBorder(Color.RED, 1));
			}

			public void focusLost(FocusEvent e) {
				setBackground(oColorPanel);
				// An empty field keeps its red border as a marker of missing input.
				if (!getText().trim().equals(""))
					setBorder(new LineBorder(oColorPanel, 1));
			}
		};
		addFocusListener(oFL);
		setLocation(0, 0);
	}

	// Met à jour la bordure selon que la zone texte est vide ou non
	public void setText(String psChaine) {
		super.setText(psChaine);
		// The same border rule as focusLost applies only without focus; while focused, the border
		// stays red from focusGained.
		if (!hasFocus()) {
			if (getText().trim().equals(""))
				setBorder(new LineBorder(Color.RED, 1));
			else
				setBorder(new LineBorder(oColorPanel, 1));
		}
	}
}
