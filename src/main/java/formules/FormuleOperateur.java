package formules;

import java.util.Iterator;

/** <P>Classe FormuleOperateur.
 *
 *  <P>Classe permettant d'obtenir l'arborescence des formules et leur
 *     construction (lors de la recomposition de la chaîne Latex).</p> */
public class FormuleOperateur extends FormuleNonAtomique
{
	private static final long serialVersionUID = 1L;

	/** Constructeur par défaut. */
	public FormuleOperateur () {}
	
	/** Constructeur de la classe FormuleOperateur. */
	public FormuleOperateur (String psChaine)
	{
		setPrefixeFormule (psChaine);
	}
	
	/** Constructeur de la classe FormuleOperateur. */
	public FormuleOperateur (Formule poFormule1)
	{
		// Children are added in argument order. The two-formula constructor adds the first one
		// through this constructor, then the second.
		ajouterFormule (poFormule1);
	}
	
	/** Constructeur ajoutant deux formules.
	 * 
	 * @param poFormule1 La première formule.
	 * @param poFormule2 La seconde formule. */
	public FormuleOperateur (Formule poFormule1, Formule poFormule2)
	{
		this (poFormule1);
		ajouterFormule (poFormule2);
	}

	/** Voir la méthode implantée dans la classe Formule. 
	 */
	public String getName ()
	{
		return NOM_OPERATEUR;
	}

	/**
	 * Voir la méthode implantée dans la classe Formule.
	 * 
	 * La méthode ci-dessous concatène la chaîne Latex (getFormuleLatex ())
	 * de chacune des formules non nulles de la liste.
	 * 
	 * On a donc un parcours récursif dans l'arboresence des formules... */
	public String getFormuleLatex ()
	{
		String    sValue = "";
		Formule   obj = null;

		// Only the children are concatenated, without this formula's own prefix or delimiters;
		// subclasses that need them override this method. Children "x" and "^2" give "x^2".
		if (getLesFormules () != null)
		{
			for (Iterator it = getLesFormules ().iterator (); it.hasNext (); )
			{
				obj = (Formule) it.next ();
				if (obj != null)
				{
					sValue += obj.getFormuleLatex ();
				}
			}
		}
		return sValue;
	}
	
	/**
	 * Méthode permettant de tabuler l'arborescence d'appels lors de
	 * l'obtention d'une liste de formules.
	 * 
	 * @param piCpt Le nombre de tabulations (de quatre points) à ajouter ...
	 * 
	 * @return Une chaine de caractères tabulée.
	 */
	private String tabule (int piCpt)
	{
		String sRetour = "";
		
		for (int i = 0; i < piCpt; i++)
		{
			// Four dots per level: tabule(2) gives "........".
			sRetour += "....";
		}
		
		return sRetour;
	}
	
	/** Voir la méthode implantée dans la classe Formule (semblable à la méthode
	 *  getFormuleLatex ci-dessus. */
	public String getListeName (int piCpt)
	{
		// piCpt is incremented first, so children are listed one level deeper than the argument.
		// For x^2 with getListeName(0), the result is "Operateur : ", then ".... 1 - Atomique : x"
		// and ".... 1 - Exposant : ^", followed by "........ 2 - Atomique : 2", each on its own
		// line.
		piCpt++;
		String sValue =  getName () + " : " +
		                 getPrefixeFormule () +
		                 getDelimiteurBlocO () +
		                 getDelimiteurBlocF ();
		Formule   obj = null;

		if (getLesFormules () != null)
		{
			for (Iterator it = getLesFormules ().iterator (); it.hasNext (); )
			{
				obj = (Formule) it.next ();
				if (obj != null)
				{
					sValue += "\n" + tabule (piCpt) + " " + piCpt + " - " + obj.getListeName (piCpt);
				}
			}
		}
		return sValue;
	}
} // End FormuleOperateur
