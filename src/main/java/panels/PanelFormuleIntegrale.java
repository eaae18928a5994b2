package panels;

import java.awt.Graphics;

/**
 * @panel PanelFormuleIntegrale
 */
final class PanelFormuleIntegrale
	extends PanelFormuleISP {

	private static final long serialVersionUID = 1L;

	/**
	 * @param poPanel panel de base de l'application
	 * @param poBInf borne inferieure
	 * @param poBSup borne superieure
	 */
	public PanelFormuleIntegrale(PanelGlobalFormule poPanel,PanelFormule poBInf,PanelFormule poBSup) {
		super(poPanel,poBInf,poBSup);
	}

	/**
	 * @return le nom de la formule
	 */
	public String getName() {
		return NOM_INTEGRALE;
	}

	/**
	 * @param poG graphics de l'objet
	 */
	public void paintComponent(Graphics poG) {
		// Must follow super.paintComponent, which sets the 24-point serif font; drawSymbole
		// centres the sign vertically.
		super.paintComponent(poG);
		//symbole de l'integrale
		drawSymbole(poG,"\u222B");
	}
}
