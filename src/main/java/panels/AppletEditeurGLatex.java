/*
 * Applet entry that fills its content pane with a new PanelGlobalFormule.
 */
package panels;

import javax.swing.JApplet;

/**
 * Applet principale
 */
public class AppletEditeurGLatex extends JApplet {

	private static final long serialVersionUID = 1L;
	public void init() {
		setContentPane(new PanelGlobalFormule());
	}
}
