package formules;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import symboles.ListeSymboles;
import symboles.NomFormules;
import symboles.Symboles;

/** Classe abstraite Formule (pour hériter de tous les symboles Latex dérivés
 *  de Symboles).
 *  @see Symboles
 *  @see <P>Packages externes utilisés :
 *          @see java.io.Serializable
 *          @see java.util.regex.Matcher
 *          @see java.util.regex.Pattern
 *          @see java.util.regex.PatternSyntaxException
 * */
public abstract class Formule implements Symboles, NomFormules, Serializable
{
	// Valeur par défaut des chaînes de délimitation

	/** Valeur de la chaîne de caractères du préfixe. */
	private String sPrefixeFormule       = "";
	/** Valeur de la chaîne de caractères ouvrant un bloc. */
	private String sDelimiteurBlocO = "";
	/** Valeur de la chaîne de caractères fermant un bloc. */
	private String sDelimiteurBlocF = "";

	/**
	 * Méthode permettant d'ajouter une formule dans une autre formule.
	 * @see FormuleOperateur.java.
	 */
	public abstract void ajouterFormule (Formule poFormule);

	/**
	 * Méthodes permettant de récupérer la liste des formules contenues dans une
	 * opérateur (utilisées pour obtenir la descendance d'un noeud).
	 * @see FormuleOperateur.java.
	 */
	public abstract ArrayList getLesFormules ();
	
	/**
	 * Méthode reconstruisant la chaîne Latex d'un formule.
	 */
	public abstract String getFormuleLatex ();
	
	/**
	 * Méthode permettant l'obtention du nom réel d'une classe donnée.
	 */
	public abstract String getName ();

	/**
	 * Méthode retournant la chaîne Latex d'une formule membre (ou une chaîne
	 * vide si la formule est nulle).
	 */
	public abstract String getMembre (Formule poFormule);

	/**
	 * Méthode permettant l'obtention d'une liste des objets Formule composant la
	 * chaîne Latex donnée (il s'agit d'obtenir une arborescence des formules),
	 * en y conservant la hiérarchie "paternelle" de ces formules (mère, filles)
	 * dans l'arbre.
	 */
	public abstract String getListeName (int piCpt);
	
	/**
	 * Méthode permettant de retourner une valeur logique pour la nécessité ou
	 * non de délimiter un bloc par des caractères.
	 * 
	 * Par exemple, une formule atomique de préfixe "\alpha" ne nécessite pas 
	 * des délimiteurs de blocs devant être inclus dans la reconstruction de la
	 * chaîne de caractères Latex.
	 */
	public abstract boolean isBlocNecessaire ();
	
	/** Méthode permettant d'affecter la chaîne qui définit le préfixe d'une
	 * formule (par exemple un "_" représente un indice, ou un "^", un
	 * exposant, etc...).
	 */
	protected void setPrefixeFormule (String psFormuleLatex)
	{
		sPrefixeFormule = psFormuleLatex;
	}
	
	/** Méthode permettant de récupérer le préfixe d'une formule. */
	protected String getPrefixeFormule ()
	{
		return sPrefixeFormule;
	}
	
	/** Méthode permettant d'affecter la valeur (le caractère) de l'ouverture de
	 * la délimitation de la chaîne (par exemple un "{").
	 */
	protected void setDelimiteurBlocO (char pcChar)
	{
		// Stored as a one-character string. The closing delimiter is set separately or through
		// setDelimiteurBlocOF.
		sDelimiteurBlocO = String.valueOf (pcChar);
	}
	
	/** Méthode permettant de récupérer le caractère de l'ouverture de
	 * la délimitation de la chaîne (par exemple un "{").
	 */
	protected String getDelimiteurBlocO ()
	{
		return sDelimiteurBlocO;
	}
	
	/** Méthode permettant d'affecter la valeur (le caractère) de la fermeture de
	 * la délimitation de la chaîne (par exemple un "}").
	 */
	protected void setDelimiteurBlocF (char pcChar)
	{
		sDelimiteurBlocF = String.valueOf (pcChar);
	}
	
	/** Méthode permettant de récupérer le caractère de la fermeture de
	 * la délimitation de la chaîne (par exemple un "}").
	 */
	protected String getDelimiteurBlocF ()
	{
		return sDelimiteurBlocF;
	}
	
	/**
	 * Méthode permettant d'affecter la valeur (les caractères) de l'ouverture
	 * et de la fermeture de la délimitation de la chaîne (par exemple des "{}").
	 */
	protected void setDelimiteurBlocOF (char pcBloc)
	{
		setDelimiteurBlocO (pcBloc);
		
		// Only '{' and '[' get a matching closer. Any other character sets the opening delimiter
		// and leaves the closing one as it was, which is empty by default.
		switch (pcBloc)
		{
			case '{' : setDelimiteurBlocF ('}');
		               break;
		    case '[' : setDelimiteurBlocF (']');
		               break;
		}
	}
	
	/**
	 * Méthode construisant la formule de nom psNom à partir des paramètres
	 * parsés, et retournant sa chaîne Latex. Ex : passer "Fraction" avec les
	 * paramètres "2" et "x" retourne la chaîne Latex de la fraction 2/x.
	 */
	public static String parser (String psNom,
			                 String psParam1,
			                 String psParam2)
	{
		// psNom must not be null. An unknown name gives an empty string. Vecteur, Limite, Indice,
		// Exposant and Symbole use only psParam1.
		if (psNom.equals(NOM_FRACTION))
		{
			return (new FormuleFraction (parse (psParam1),
					                     parse (psParam2))).getFormuleLatex ();
		}
		else if (psNom.equals(NOM_VECTEUR))
		{
			return (new FormuleVecteur (parse (psParam1))).getFormuleLatex ();
		}
		else if (psNom.equals(NOM_LIMITE))
		{
			// psParam1 must start with "_" to render a subscript, as with the bounds below: "_n"
			// gives \lim_n.
			return (new FormuleLimite (parse (psParam1))).getFormuleLatex ();
		}
		else if (psNom.equals(NOM_RACINE))
		{
			return (new FormuleRacine (parse (psParam1),
					                   parse (psParam2))).getFormuleLatex ();
		}
		else if (psNom.equals(NOM_INTEGRALE))
		{
			// The bounds are rendered with no separator of their own, so the parameters must carry
			// "_" and "^": "_0" and "^1" give \int_0^1. The same holds for Somme and Produit.
			return (new FormuleIntegrale (parse (psParam1),
					                      parse (psParam2))).getFormuleLatex ();
		}
		else if (psNom.equals(NOM_SOMME))
		{
			return (new FormuleSomme (parse (psParam1),
					                  parse (psParam2))).getFormuleLatex ();
		}
		else if (psNom.equals(NOM_PRODUIT))
		{
			return (new FormuleProduit (parse (psParam1),
					                    parse (psParam2))).getFormuleLatex ();
		}
		else if (psNom.equals(NOM_INDICE))
		{
			return (new FormuleIndice (parse (psParam1))).getFormuleLatex ();
		}
		else if (psNom.equals(NOM_EXPOSANT))
		{
			return (new FormuleExposant (parse (psParam1))).getFormuleLatex ();
		}
		else if (psNom.equals(NOM_SYMBOLE))
		{
			// A backslash is prepended, so "alpha" becomes "\alpha".
			return (new FormuleSymbole (ANTISLASH + psParam1)).getFormuleLatex ();
		}
		else
		{	
			return "";
		}
	}
	
	/**
	 * Méthode principale pour la création d'une formule, et effectuant le parsing
	 * du paramètre psFormuleLatex.
	 * 
	 * @param psFormuleLatex  Une chaîne de caractères contenant une formule Latex
	 *                        correctement écrite (sinon, comportement non défini !).
	 * 
	 * @return une formule : soit la formule simple d'une expression, soit une
	 *                       formule opérateur contenant les formules trouvées,
	 *                       dans l'ordre de leur apparition.
	 */
	
	public static Formule parse (String psFormuleLatex)
	{
		// Elements are collected in this operator. When only one element is found, creationFormule
		// returns that element instead, so "x" gives a FormuleAtomique rather than an operator
		// holding it.
		Formule    oLaFormule   =         new FormuleOperateur ();
		// With empty input, this atomic formula is returned by the first pass of the loop.
		if (psFormuleLatex.equals(""))
		{
			oLaFormule = new FormuleAtomique ("");
		}
		
		String     sFlux        = "";                                         // Le flux de caractères récupéré
		int        iPosit       =  0;                                         // La position du parsing
		
		// Each branch consumes a prefix of psFormuleLatex, and the loop ends when the string is
		// empty. Branch order matters: "\frac?" would also match the macro pattern below, and any
		// macro would also match the generic backslash pattern.
		while (true)
		{
			// Any text still held in sFlux is emitted as a final atomic formula.
			if (psFormuleLatex.equals (""))
			{
				if (!sFlux.equals (""))
				{
					oLaFormule = creationFormule (oLaFormule,
							                      new FormuleAtomique (sFlux),
							                      psFormuleLatex);
				}
				return oLaFormule;
			}
			
			// Un délimiteur gardé dans sFlux (voir la dernière branche) et suivi d'une macro, d'un
			// indice ou d'un exposant forme sa propre formule atomique, car ces branches ne le
			// reprennent pas : "{\alpha}" donne "{", "\alpha" puis "}".
			if (!sFlux.equals ("") && parsing ("^[\\\\\\_\\^]", psFormuleLatex) != -1)
			{
				oLaFormule = creationFormule (oLaFormule,
						                      new FormuleAtomique (sFlux),
						                      psFormuleLatex);
				sFlux = "";
			}
			
			// Caractères précédant le premier caractère spécial (\ { [ _ ^) :
			// ils forment une FormuleAtomique.
			if ((iPosit = parsing (IS_ATOMIQUE, psFormuleLatex)) >= 1)
			{
				// iPosit is the index of the special character, which stays in the string; >= 1
				// requires at least one ordinary character before it. Example: "ab\alpha" gives
				// "ab" and leaves "\alpha". Text with no terminating character, such as "3.14", does
				// not match here and is taken whole by the atomic branch further down.
				sFlux += psFormuleLatex.substring (0, iPosit);
				psFormuleLatex = psFormuleLatex.substring (iPosit);
				
				oLaFormule = creationFormule (oLaFormule,
						                      new FormuleAtomique (sFlux),
						                      psFormuleLatex);
				sFlux = "";
			}

			// Macro seule terminée par "?" : formule construite avec ses
			// libellés par défaut
			else if ((iPosit = parsing (IS_FORMULE_AIDE, psFormuleLatex)) >= 1)
			{
				// iPosit points at the trailing "?", so sFlux is the macro name without it, e.g.
				// "\sqrt". The result is replaced by a formula with placeholder labels; the emptied
				// string and sFlux, reset below, end the loop.
				sFlux = psFormuleLatex.substring (0, iPosit);
				psFormuleLatex = "";
				
				if (sFlux.equals (FRACTION))
				{
					oLaFormule = new FormuleFraction (parse ("Num\u00e9rateur"),
							                          parse ("D\u00e9nominateur"));
				}
				else if (sFlux.equals (VECTEUR))
				{
					oLaFormule = new FormuleVecteur (parse ("Expression"));
				}
				else if (sFlux.equals (LIMITE))
				{
					// The lower part is wrapped in a FormuleIndice, which is what the macro branch
					// below obtains by parsing its "_" block.
					oLaFormule = new FormuleLimite (new FormuleIndice (parse ("Expression")));
				}
				else if (sFlux.equals (RACINE))
				{
					oLaFormule = new FormuleRacine (parse ("Ordre"),
							                        parse ("Radicande"));
				}
				else if (sFlux.equals (INTEGRALE))
				{
					oLaFormule = new FormuleIntegrale (new FormuleIndice  (parse ("Borne inf\u00e9rieure")),
							                          new FormuleExposant (parse ("Borne sup\u00e9rieure")));
				}
				else if (sFlux.equals (SOMME))
				{
					oLaFormule = new FormuleSomme (new FormuleIndice  (parse ("Borne inf\u00e9rieure")),
							                       new FormuleExposant (parse ("Borne sup\u00e9rieure")));
				}
				else if (sFlux.equals (PRODUIT))
				{
					oLaFormule = new FormuleProduit (new FormuleIndice  (parse ("Borne inf\u00e9rieure")),
													 new FormuleExposant (parse ("Borne sup\u00e9rieure")));
				}
				else if (sFlux.equals ("\\_"))
				{
					oLaFormule = new FormuleIndice (parse ("Expression"));
				}
				else if (sFlux.equals ("\\^"))
				{
					oLaFormule = new FormuleExposant (parse ("Expression"));
				}
				sFlux = "";
			}
			else if ((iPosit = parsing (IS_FORMULE, psFormuleLatex)) >= 1)
			{
				// The pattern needs one non-letter after the name, so "\intx" is not taken as
				// \int. iPosit is that character's index, so the character stays in the string. A
				// macro at the very end of the input has no such character and does not match
				// here.
				sFlux = psFormuleLatex.substring (0, iPosit);
				psFormuleLatex = psFormuleLatex.substring (iPosit);
				
				if (sFlux.equals (FRACTION))
				{
					// retourneBloc returns everything up to the closing brace of the first block.
					// For "{a}{b}", sNum is "{a}" and "{b}" is left for the denominator.
					// Delimiters are stripped only after the cut, because the cut length must
					// include them.
					String sNum = retourneBloc ('{', '}', psFormuleLatex);
					psFormuleLatex = psFormuleLatex.substring (sNum.length ());
					sNum = suppressionDelimiteurs (sNum);
					
					String sDenom = retourneBloc ('{', '}', psFormuleLatex);
					psFormuleLatex = psFormuleLatex.substring (sDenom.length ());
					sDenom = suppressionDelimiteurs (sDenom);
					
					oLaFormule = creationFormule (oLaFormule,
							                      new FormuleFraction (parse (sNum),
							                    		               parse (sDenom)),
							                      psFormuleLatex);
				}
				
				else if (sFlux.equals (VECTEUR))
				{
					String sBas = retourneBloc ('{', '}', psFormuleLatex);
					psFormuleLatex = psFormuleLatex.substring (sBas.length ());
					sBas = suppressionDelimiteurs (sBas);
				    oLaFormule = creationFormule (oLaFormule,
				    		                      new FormuleVecteur (parse (sBas)),
						                          psFormuleLatex);
				}

				else if (sFlux.equals (LIMITE))
				{
					// The block keeps its "_" separator, so parse yields a FormuleIndice: "_n" is
					// rendered as "_n" after "\lim".
					String sBas = choixBlocMacroAtome (psFormuleLatex,
							                           "_",
							                           '_');
					psFormuleLatex = psFormuleLatex.substring (sBas.length ());

					oLaFormule = creationFormule (oLaFormule,
							                      new FormuleLimite (parse (sBas)),
							                      psFormuleLatex);
				}
				
				else if (sFlux.equals (RACINE))
				{
					// Without a '[' right after \sqrt, sOrdre is empty and the order parses to an
					// empty atomic formula.
					String sOrdre 	 = psFormuleLatex.startsWith ("[") ? retourneBloc ('[', ']', psFormuleLatex) : "";
					psFormuleLatex = psFormuleLatex.substring (sOrdre.length ());
					sOrdre 		   = suppressionDelimiteurs (sOrdre);
					
					String sRadic = retourneBloc ('{', '}', psFormuleLatex);
					psFormuleLatex = psFormuleLatex.substring (sRadic.length ());
					sRadic = suppressionDelimiteurs (sRadic);
					
					oLaFormule = creationFormule (oLaFormule,
						                          new FormuleRacine (parse (sOrdre),
						                    	                     parse (sRadic)),
				                                  psFormuleLatex);
				}
				
				else if (sFlux.equals (INTEGRALE) ||
				         sFlux.equals (PRODUIT) ||
				         sFlux.equals (SOMME))
				{
					// The lower bound is read first, then the upper: "_0^1..." gives "_0", then
					// "^1". A missing bound gives an empty block, which parses to an empty atomic
					// formula. "\\^" is the regex form of the separator.
					String sBas = choixBlocMacroAtome (psFormuleLatex, 
							                           "_",
							                           '_');
					psFormuleLatex = psFormuleLatex.substring (sBas.length ());

					String sHaut = choixBlocMacroAtome (psFormuleLatex,
							                            "\\^",
							                            '^');
					psFormuleLatex = psFormuleLatex.substring (sHaut.length ());
					
					if (sFlux.equals (INTEGRALE))
					{
						oLaFormule = creationFormule (oLaFormule,
								                      new FormuleIntegrale (parse (sBas),
								                    		                parse (sHaut)),
		                                              psFormuleLatex);
					}
					
					else if (sFlux.equals (PRODUIT))
					{
						oLaFormule = creationFormule (oLaFormule,
								                      new FormuleProduit (parse (sBas),
								                    		              parse (sHaut)),
		                                              psFormuleLatex);
					}
					
					else if (sFlux.equals (SOMME))
					{
						oLaFormule = creationFormule (oLaFormule,
								                      new FormuleSomme (parse (sBas),
								                    		            parse (sHaut)),
		                                              psFormuleLatex);
					}
				}
				sFlux = "";
			}
			
			else if ((iPosit = parsing (IS_MACRO, psFormuleLatex)) != -1)
			{
				// iPosit is the last letter's index, so sParam is the backslash with all the
				// letters that follow: "\alphax+1" gives "\alphax". A lone "\" before a non-letter
				// gives "\".
				String sParam = psFormuleLatex.substring (0, iPosit + 1);
				psFormuleLatex = psFormuleLatex.substring (sParam.length ());

				// The name recognized is the first alternative of the list that matches. The list
				// order therefore decides between names that are prefixes of one another.
				if ((iPosit = parsing (IS_SYMBOLE_D+ListeSymboles.listeDesSymboles.getListeExpreg ()+IS_SYMBOLE_F, sParam)) != -1)
				{
					// La partie suivant le symbole reconnu est remise dans la chaîne
					if (iPosit + 1 != sParam.length ())
					{
						psFormuleLatex = sParam.substring (iPosit + 1) + psFormuleLatex;
					}
					oLaFormule = creationFormule (oLaFormule,
							                      new FormuleSymbole (sParam.substring (0, iPosit + 1)),
	                                              psFormuleLatex);
				}
				else        // Symbole inconnu : conservé en tant que formule atomique
				{
					oLaFormule = creationFormule (oLaFormule,
	                                              new FormuleAtomique (sParam),
	                                              psFormuleLatex);
				}
			}
			
			else if ((iPosit = parsing (IS_IE, psFormuleLatex)) != -1)
			{
				// Reached only with "_" or "^" at the head. The returned block includes the
				// separator, and substring(1) drops it before the braces are removed: "^{p+k}"
				// gives "p+k", and "_1" gives "1". A separator followed by nothing usable returns
				// only itself, which leaves an empty expression.
				sFlux = psFormuleLatex.substring (0, iPosit + 1);
				String sBas = choixBlocMacroAtome (psFormuleLatex,
						                           ANTISLASH + sFlux,
						                           sFlux.charAt (0));
				psFormuleLatex = psFormuleLatex.substring (sBas.length ());
				if (!sBas.equals (""))
				{
				    sBas = suppressionDelimiteurs (sBas.substring (1));
				}
		
				if (sFlux.equals ("_"))
				{
					oLaFormule = creationFormule (oLaFormule,
					                              new FormuleIndice (parse (sBas)),
                                                  psFormuleLatex);
				}

				else if (sFlux.equals ("^"))
				{
					oLaFormule = creationFormule (oLaFormule,
					                              new FormuleExposant (parse (sBas)),
                                                  psFormuleLatex);
				}
				sFlux = "";
			}
	
			else if ((iPosit = parsing (IS_RESTE_ATOME, psFormuleLatex)) != -1)
			{
				// A zero-length match makes parsing return -1, so a string starting with a
				// delimiter skips this branch. Otherwise the match stops before the next special
				// or closing character: "x+1}" gives "x+1", added after a delimiter kept in sFlux.
				sFlux += psFormuleLatex.substring (0, iPosit + 1);
				psFormuleLatex = psFormuleLatex.substring (iPosit + 1);
		
				oLaFormule = creationFormule (oLaFormule,
						                      new FormuleAtomique (sFlux),
						                      psFormuleLatex);
				sFlux = "";
			}
			else
			{
				// Only '{', '[', '}' and ']' can reach this point. '\' always matches the generic
				// backslash branch, '_' and '^' match their own branch, and any other character
				// matches the atomic branch. The character is kept in sFlux, where the first
				// branch prepends it to the text that follows.
				switch (psFormuleLatex.charAt (0))
				{
		            case '{' :
		            case '}' :
		            case '[' :
		            case ']' : sFlux += psFormuleLatex.substring (0, 1);
		                       psFormuleLatex = psFormuleLatex.substring (1);
				}
			}
		}
	}
	
	/**
	 * Ajoute la formule poFormuleAjout à la formule poFormule. Si la chaîne
	 * restant à parser est vide et que poFormule ne contient encore aucune
	 * formule, poFormuleAjout la remplace (par exemple, le délimiteur "^" seul
	 * donne directement une FormuleExposant).
	 */
	static Formule creationFormule (Formule poFormule, Formule poFormuleAjout, String psChaine)
	{
		// getLesFormules() returns null for an atomic formula, so poFormule must hold a list.
		// parse always passes its FormuleOperateur here.
		if (psChaine.equals (""))
		{
			if (poFormule.getLesFormules ().isEmpty ())
			{
				poFormule = poFormuleAjout;
			}
			else
			{
				poFormule.ajouterFormule (poFormuleAjout);
			}
		}
		else
		{
			poFormule.ajouterFormule (poFormuleAjout);
		}
		return poFormule;
	}

	/** Méthode qui supprime les délimiteurs (les accolades {} ou les
	 *  crochets [] déterminant l'étendue d'un bloc (par exemple, dans
	 *  u^{p+k}, les valeurs à passer pour l'expression sont {p+k} ou
	 *  p+k en supprimant les accolades.
	 * 
	 *  @param psChaine La chaîne dont il faut supprimer les délimiteurs. */
	static String suppressionDelimiteurs (String psChaine)
	{
		if (psChaine.equals(""))
		{
			return "";
		}
		// At most one leading '{' or '[' and one trailing '}' or ']' are removed, each
		// independently. "{a}" gives "a", "[n]" gives "n", and "{{a}}" gives "{a}".
		String sRetour   = psChaine.replaceFirst (SUPP_DEB_BLOC, "");
		               sRetour   = sRetour.replaceFirst (SUPP_FIN_BLOC, "");

		return sRetour;
	}

	/** 
	 * Méthode permettant la recherche d'une expression régulière dans une 
	 * chaîne, et retournant la valeur du PREMIER entier indiquant la valeur
	 * de la fin de l'expression (la position à prendre en compte est le dernier
	 * caractère de la chaîne correspondant à l'expression).
	 * 
	 * @param psExpression L'expression régulière à rechercher dans la chaîne
	 *                     donnée.
	 *                     
	 * @param psChaine  La chaîne sur laquelle le pattern doit être recherché.
	 * 
	 * @return L'entier indiquant la valeur de la position de la fin de la
	 *         chaîne (renvoie -1 si aucune correspondance n'a été trouvée).
	 * 
	 * @see <P>Packages externes utilisés :
	 *          @see java.util.regex.Matcher
	 *          @see java.util.regex.Pattern
	 *          @see java.util.regex.PatternSyntaxException
	 */
	static int parsing (String psExpression, String psChaine) throws PatternSyntaxException
	{
		int iPosit = -1;
		
		// The pattern is compiled on every call. An invalid expression throws
		// PatternSyntaxException.
		Pattern oMotif   = Pattern.compile (psExpression);
		Matcher oMatcher = oMotif.matcher (psChaine);
		
		if (oMatcher.find ())                    // Retour du pattern si trouvé
		{
			// This is the index of the last matched character: "^ab" on "abc" gives 1. A
			// zero-length match gives -1, the same as no match. Every pattern passed in these
			// files starts with ^, so find() can only match at the start.
			iPosit = oMatcher.end () - 1;
		}
		return iPosit;
	}
	
	/** 
	 * Méthode récupérant une chaîne entière entourée de deux caractères
	 * représentant un bloc, par comptage des caractères d'ouverture et de
	 * fermeture du bloc.
	 * 
	 * @param pcCharD   Le caractère qui ouvre un bloc (une accolade, un
	 *                  crochet...)
	 * @param pcCharF   Le caractère qui ferme un bloc (une accolade, un
	 *                  crochet...)
	 * @param psChaine  La chaîne à analyser.
	 * 
	 * @return Le début de la chaîne jusqu'à la fermeture du premier bloc (par
	 * exemple, pour "{a}{b}" avec '{' - '}', "{a}" est retourné), ou une chaîne
	 * vide si aucun bloc n'est ouvert.
	 */
	static String retourneBloc (char pcCharD, char pcCharF, String psChaine)
	{
		int iCompte  = 0;
		// The search starts at the first pcCharD anywhere, and any text before it is part of the
		// returned prefix. Without pcCharD, iIndiceF is 0 and "" is returned.
		int iIndiceF = (psChaine.indexOf (pcCharD)) + 1;
		
		iCompte = (iIndiceF > 0) ? // Ne programmer un comptage que si le premier
				                   // caractère du bloc a été trouvé, et jusqu'
				                   // au dernier caractère de la fermeture...
				 1 : 0;
		// An unclosed block runs to the end of the string, which is then returned whole. Example:
		// for "{a{b}}c" the count reaches 0 with iIndiceF at 6, giving "{a{b}}".
		while (iCompte != 0 && iIndiceF < psChaine.length ())
		{
			if (psChaine.charAt (iIndiceF++) == pcCharD)
			{
				iCompte++;
			}
			// iIndiceF was already advanced above, hence -1 to test the same character.
			if (psChaine.charAt(iIndiceF-1) == pcCharF)
			{
				iCompte--;
			}
		}
		return psChaine.substring (0, iIndiceF);
	}
	
	/**
	 * Méthode retournant le bloc introduit par le séparateur en tête de la
	 * formule (séparateur compris). Les blocs peuvent être des formes :
	 * 
	 *       <ul><li> {expression}
	 *           <li> \symbole
	 *           <li> atome                              </ul>
	 * 
	 * Par exemple, pour z_b le bloc est "_b", et pour z_{b+a} il est "_{b+a}".
	 *
	 * @param psFormuleLatex La formule à analyser (à parser).
	 * @param psSeparateurExpReg Le séparateur, sous forme d'expression régulière.
	 * @param pcSeparateur       Le séparateur.
	 */
	static String choixBlocMacroAtome (String psFormuleLatex,
			                           String psSeparateurExpReg,
			                           char   pcSeparateur)
	{
		String sRetour = "";
	
		// Macro-bloc 1 : expression entourée par des accolades
		int iPosit = 0;
		if ((iPosit = parsing (MACRO_DEBUT_CHAINE+psSeparateurExpReg+"\\"+'{', psFormuleLatex)) != -1)
		{
			// retourneBloc keeps the text before the first brace, so the returned block includes
			// the spaces and the separator, as the caller's cut needs: " _{b+a}c" gives " _{b+a}".
			sRetour = retourneBloc ('{',
					                '}',
					                psFormuleLatex);
		}
		
		// Macro-bloc 2 : symbole sans accolades
		else if ((iPosit = parsing (MACRO_DEBUT_CHAINE+psSeparateurExpReg+"\\"+'\\', psFormuleLatex)) != -1)
		{
			// iPosit is the backslash's index, after any spaces and the separator. The inner
			// match is relative to the substring that starts there, so adding it gives the last
			// index on the full string: "_\alpha" gives 1 + 5 = 6, the whole "_\alpha". The inner
			// match cannot fail, since the substring starts with that backslash.
			iPosit += parsing (IS_MACRO, psFormuleLatex.substring (iPosit));
			sRetour = psFormuleLatex.substring (0, iPosit + 1);
		}

		// Macro-bloc 3 : atome seul
		else if ((iPosit = parsing (MACRO_DEBUT_CHAINE+psSeparateurExpReg+MACRO_ATOME, psFormuleLatex)) != -1)
		{
                                                                            // Ne prend en compte que le premier caractère !!!
			sRetour = psFormuleLatex.substring (0, iPosit + 1);              // Le symbole de séparation _/^ est inclus
		}
		
		// Macro-bloc 4 : séparateur seul (entrée incorrecte...)
		else if (!psFormuleLatex.equals ("") && psFormuleLatex.charAt (0) == pcSeparateur)
		{
			// Only the separator is returned, so the caller still consumes it. Its expression is
			// then empty.
			sRetour = psFormuleLatex.substring (0, 1);
		}
		
		return sRetour;
	}
} // End Formule
