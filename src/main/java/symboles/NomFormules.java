/*
 * Holds thirteen string constants, each a name such as Atomique, Operateur, Indice or Fraction;
 * interface fields are implicitly public, static and final, so implementing classes read them
 * directly.
 */
package symboles;

public interface NomFormules
{
    // Nom de formules et d'atomiques
    public final static String NOM_ATOMIQUE = "Atomique" ;
    public final static String NOM_SYMBOLE  = "Symbole" ;
    public final static String NOM_NATOMIQUE= "NAtomique" ;
    public final static String NOM_OPERATEUR= "Operateur" ;
    public final static String NOM_INDICE   = "Indice" ;
    public final static String NOM_EXPOSANT = "Exposant" ;
    public final static String NOM_INTEGRALE= "Integrale" ;
    public final static String NOM_SOMME    = "Somme" ;
    public final static String NOM_PRODUIT  = "Produit" ;
    public final static String NOM_LIMITE   = "Limite" ;
    public final static String NOM_VECTEUR  = "Vecteur" ;
    public final static String NOM_FRACTION = "Fraction" ;
    public final static String NOM_RACINE   = "Racine" ;
}
