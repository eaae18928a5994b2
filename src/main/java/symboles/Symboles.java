/*
 * Gathers the characters, command names and regular expression pieces for a syntax of backslash
 * commands such as \int and \frac, braces, brackets, '_' and '^'. Most of the String constants are
 * Java-escaped regex fragments meant to be joined or used whole as patterns. ListeSymboles
 * implements this interface and takes OU and SVIDE from it.
 */
package symboles;

public interface Symboles
{
    /**
     * Interface fields are static and final even without those modifiers, so DEBUG is a
     * compile-time constant false.
     */
    public boolean  DEBUG           = false ;

    public final static char ANTISLASH         = '\\' ;
    public final static char INDICE            = '_'  ;
    public final static char EXPOSANT          = '^'  ;
    public final static char ACCOLADE_O        = '{'  ;
    public final static char ACCOLADE_F        = '}'  ;
    public final static char PARENTHESE_O      = '('  ;
    public final static char PARENTHESE_F      = ')'  ;
    public final static char CROCHET_O         = '['  ;
    public final static char CROCHET_F         = ']'  ;
    public final static char DOLLAR            = '$'  ;
    public final static char OU                = '|'  ;
    public final static char TABULATION        = '\t' ;

    public final static String  SVIDE              = ""                   ;
    /**
     * As a regex fragment this reads \\\{\[\_\^, naming backslash, '{', '[', '_' and '^' for use
     * inside a character class; TOUS_DELIMITEURS adds '}' and ']'.
     */
    public final static String  DELIMITEURS        = "\\\\\\{\\[\\_\\^"   ;
    public final static String  TOUS_DELIMITEURS   = "\\\\\\{\\[\\_\\^\\}\\]" ;
    public final static String  DELIMITEURS_BLOCS  = "\\{\\["             ;
    public final static String  DEBUT_LIGNE        = "^"                  ;
    public final static String  FIN_LIGNE          = "$"                  ;
    public final static String  TOUS               = "."                  ;
    public final static String  UNE_FOIS           = "{1}"                ;
    public final static String  POUR_ZERO_1_N      = "*"                  ;
    public final static String  SUITE_DE_CHAR      = "[a-zA-Z]*"          ;
    public final static String  NOT_PARMI          = "[^"                 ;

    /**
     * Matches a '?' only at the very end of the input.
     */
    public final static String  AIDE               = "\\?$"              ;
    public final static String  MACRO_DEBUT_CHAINE = "^\\s*"             ;
    public final static String  MACRO_DEBUT        = "^\\"               ;
    /**
     * Matches exactly one non-letter, the character that ends a command name.
     */
    public final static String  MACRO_FIN          = "[^a-zA-Z]{1}"      ;
    public final static String  MACRO_ATOME        = "[a-zA-Z0-9]{1}"    ;

    public final static String  S_INTEGRALE  = "int"                   ;
    public final static String  S_SOMME      = "sum"                   ;
    public final static String  S_FRACTION   = "frac"                  ;
    public final static String  S_RACINE     = "sqrt"                  ;
    public final static String  S_PRODUIT    = "prod"                  ;
    public final static String  S_LIMITE     = "lim"                   ;
    public final static String  S_VECTEUR    = "vec"                   ;

    /**
     * Same seven names as the S_ constants; IS_FORMULE and IS_FORMULE_AIDE repeat this alternation
     * literally, so a new formula name has to be added in each.
     */
    public final static String  LES_FORMULES = "int|sum|prod|frac|sqrt|lim|vec";

    public final static String  INTEGRALE    = "\\int"                 ;
    public final static String  FRACTION     = "\\frac"                ;
    public final static String  RACINE       = "\\sqrt"                ;
    public final static String  SOMME        = "\\sum"                 ;
    public final static String  PRODUIT      = "\\prod"                ;
    public final static String  LIMITE       = "\\lim"                 ;
    public final static String  VECTEUR      = "\\vec"                 ;

    /**
     * A search from the start takes any run of non-delimiters followed by one delimiter, so "ab_c"
     * yields "ab_", while "abc" has no match since no delimiter follows.
     */
    public final static String  IS_ATOMIQUE  = "^[^\\\\\\{\\[\\_\\^]*[\\\\\\{\\[\\_\\^]{1}";
    /**
     * Takes the longest leading run free of all seven delimiters, which may be empty; on "xy}z" it
     * gives "xy".
     */
    public final static String  IS_RESTE_ATOME="^[^\\\\\\{\\[\\_\\^\\}\\]]*" ;
    /**
     * Requires one non-letter after the name, so "\frac{" matches, while "\fraction" and a bare
     * "\frac" at the end do not.
     */
    public final static String  IS_FORMULE   = "^\\\\(int|sum|prod|frac|sqrt|lim|vec)[^a-zA-Z]{1}";
    public final static String  IS_IE        = "^[\\_\\^]{1}"          ;
    /**
     * Each of the pair matches a single brace or bracket at the start or the end, without checking
     * that both ends are the same kind.
     */
    public final static String  SUPP_DEB_BLOC= "^(\\{|\\[)"            ;
    public final static String  SUPP_FIN_BLOC= "(\\}|\\])$"            ;
    public final static String  IS_MACRO     = "^\\\\[a-zA-Z]*"        ;
    /**
     * Placed with IS_SYMBOLE_F around an alternation such as getListeExpreg's, it forms ^\\(a|b),
     * which matches a backslash and one listed key at the start.
     */
    public final static String  IS_SYMBOLE_D = "^\\\\("                ;
    public final static String  IS_SYMBOLE_F = ")"                     ;
    /**
     * Unlike IS_MACRO it is anchored at both ends, so the whole string must be a backslash
     * followed only by letters: "\alpha" matches, "\alpha2" does not.
     */
    public final static String  IS_UNE_MACRO = "^\\\\[a-zA-Z]*$"       ;
    /**
     * Matches a formula name, '_' or '^' after a backslash and ending in '?', e.g. "\sum?" or
     * "\_?".
     */
    public final static String  IS_FORMULE_AIDE = "^\\\\(int|sum|prod|frac|sqrt|lim|vec|\\_|\\^)\\?$";
}
