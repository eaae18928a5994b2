package formules;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Base of formulas that hold sub-formulas. aLesFormules keeps them in insertion order, which is
 * the order the parser meets them and the order in which they are rendered.
 */
class FormuleNonAtomique extends Formule
{
	private static final long serialVersionUID = 1L;
	
	// Un tableau des formules courantes (utilisé lorsqu'on affecte à l'objet
	// une expression. Par exemple, dans une fraction, le numérateur doit
	// pouvoir contenir plusieurs éléments tels que par exemple
	// y = z + \alpha - \beta.
	private ArrayList aLesFormules = new ArrayList ();

	
	/** Constructeur de la classe FormuleNonAtomique. */
	public FormuleNonAtomique () {}

	/**
	 * Méthode reconstruisant la chaîne Latex de l'expression, entourée de son
	 * préfixe et de ses délimiteurs.
	 */
	public String getFormuleLatex ()
	{
		// L'expression est la suite des chaînes Latex des formules de la liste.
		StringBuffer oExpression = new StringBuffer ();
		for (Iterator it = aLesFormules.iterator (); it.hasNext (); )
		{
			oExpression.append (getMembre ((Formule) it.next ()));
		}

		return getPrefixeFormule () +
		       getDelimiteurBlocO () +
		       oExpression +
		       getDelimiteurBlocF ();
	}

	public boolean isBlocNecessaire ()
	{
		// aLesFormules is never null here, so unless getLesFormules() is overridden this returns
		// true. An operator used as an index or exponent is therefore always braced.
		if (getLesFormules () == null &&
		    (getPrefixeFormule ().length() <= 1 ||
		       parsing (IS_UNE_MACRO, getPrefixeFormule ()) != -1))
		{
			return false;
		}
		return true;
	}
	
	/**
	 * Méthode d'ajout d'une Formule à la liste des éléments au sein de la 
	 * formule attendue. */
	public void ajouterFormule (Formule poFormule)
	{
		// Null is accepted. FormuleOperateur skips null entries when rendering and listing.
		aLesFormules.add (poFormule);
	}

	/**
	 * Méthode permettant d'obtenir la liste des éléments se trouvant au sein
	 * de l'expression (Cf. variable interne aLesFormules, ou encore la méthode
	 * ajouterFormule ()). */
	public ArrayList getLesFormules ()
	{
		return aLesFormules;
	}
	
	/**
	 * Redéfinition de la méthode toString. */
	public String toString ()
	{
		return getFormuleLatex ();
	}
	
	/** Voir la méthode implantée dans la classe Formule. */
	public String getName ()
	{
		return NOM_NATOMIQUE;
	}
	
	/** Voir la méthode implantée dans la classe Formule. */
	public String getListeName (int piCpt)
	{
		return "";
	}

	/** Voir la méthode implantée dans la classe Formule. */
	public String getMembre (Formule poFormule)
	{
		return (poFormule != null ? poFormule.getFormuleLatex () : "");
	}
} // End FormuleNonAtomique
