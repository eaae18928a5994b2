// Tient lieu d'hôte de l'applet (aucun visualiseur d'applets n'est fourni pour ce JDK) :
// crée panels.AppletEditeurGLatex, appelle init() puis start() et l'affiche dans une fenêtre.
// Lancement après la construction : java -cp target/classes examples/HoteApplet.java

import javax.swing.JFrame;
import javax.swing.WindowConstants;

import panels.AppletEditeurGLatex;

public class HoteApplet {

	public static void main(String args[]) {
		AppletEditeurGLatex oApplet = new AppletEditeurGLatex();
		oApplet.init();
		oApplet.start();

		JFrame oHote = new JFrame();
		oHote.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		oHote.setSize(700, 550);
		oHote.add(oApplet);
		oHote.setVisible(true);
	}
}
