package formules;

import java.util.ArrayList;

/**
 * Classe contenant une expression simple, c'est à dire une expression sans
 * sous expression.
 */
class FormuleAtomique extends Formule
{
	private static final long serialVersionUID = 1L;

	/** Constructeur par défaut. */
	public FormuleAtomique () {}
	
	/** Constructeur de la classe FormuleAtomique à partir de la chaîne
	 *  donnée. */
	public FormuleAtomique (String psChaine)
	{
		setPrefixeFormule (psChaine);
	}
	
	/**
	 * True for text longer than one character that is not a single backslash command. "x",
	 * "\alpha" and "" need no braces, but "p+k" does. Indice and Exposant use this to choose
	 * between "_x" and "_{p+k}".
	 */
	public boolean isBlocNecessaire ()
	{
		if (getPrefixeFormule ().length () > 1 &&
		    parsing (IS_UNE_MACRO, getPrefixeFormule ()) == -1)
		{
			return true;
		}
		return false;
	}
	/**
	 * La méthode getLesFormules retourne null (car de classe Atomique,
	 * il n'y a pas de sous-formule. */
	
	public ArrayList getLesFormules ()
	{
		// Callers must test for null before iterating over the result.
		return null;
	}
	
	/**
	 * Sans effet pour une formule atomique, qui ne contient aucune
	 * sous-formule.
	 * 
	 * @param poFormule        La formule à ajouter.
	 */
	public void ajouterFormule (Formule poFormule)
	{
	}
	
	/**
	 * Méthode retournant la chaîne Latex "propre" à une Formule atomique
	 * (entourée de ses délimiteurs).
	 */
	public String getFormuleLatex ()
	{
		// Nothing in this class sets the delimiters, so the text comes back as given unless a
		// subclass sets them.
		return getDelimiteurBlocO () +
		       getPrefixeFormule () +
		       getDelimiteurBlocF ();
	}
	
	/** Implantation de la méthode toString. */
	public String toString ()
	{
		return getFormuleLatex ();
	}

	/** Voir la méthode implantée dans la classe Formule. */
	public String getName ()
	{
		return NOM_ATOMIQUE;
	}

	/**
	 * Création d'une ligne de la liste des formules. */
	public String getListeName (int piCpt)
	{
		return getName () + " : " +
		       getFormuleLatex () +
		       getDelimiteurBlocO () +
		       getDelimiteurBlocF ();
	}
	
	/** @see la méthode implantée dans la classe Formule. */
	public String getMembre (Formule poFormule)
	{
		return (poFormule != null ? poFormule.getFormuleLatex () : "");
	}
} // End FormuleAtomique
