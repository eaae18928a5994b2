package formules;

/**
 * Classe Mère Integrale/Somme/Produit
 */
class FormuleISP extends FormuleOperateur
{
	private static final long serialVersionUID = 1L;

	// Les attributs propres à cette fille...
	private Formule oBorneInferieure = null;                                   // Une borne inférieure
	private Formule oBorneSuperieure = null;                                   // Une borne supérieure
	
	/** Constructeur de la classe FormuleISP. */
	public FormuleISP (Formule poBas, Formule poHaut)
	{
		super (poBas, poHaut);
		
		oBorneInferieure = poBas;
		oBorneSuperieure = poHaut;
	}

	/** Voir la méthode implantée dans la classe Formule. */
	public String getFormuleLatex ()
	{
		// No separator or braces are added; each bound renders its own, as the FormuleIndice and
		// FormuleExposant built by parse do: "\int" + "_0" + "^1".
		return getPrefixeFormule () +
		       getMembre (oBorneInferieure) +
		       getMembre (oBorneSuperieure);
	}
} // Fin Integrale/Somme/Produit
