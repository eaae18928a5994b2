package panels;

import javax.swing.JFrame;

/**
 * Panel principal de l'application
 */

public class EditeurGLatex {

	/**
	 * Lance l'editeur dans une fenetre
	 * 
	 */
	public static void main(String args[]) {

		// Standalone entry: closing the window ends the JVM; it opens at 700 by 550 pixels.
		JFrame oEditeur = new JFrame();
		oEditeur.setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
		oEditeur.setSize(700,550);
		oEditeur.setContentPane(new PanelGlobalFormule());
		oEditeur.setVisible(true);
	}
}
