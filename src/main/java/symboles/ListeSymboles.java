/*
 * Loads a table of symbols from an XML resource stored beside the class and keeps four views of
 * it. The constructor parses the file and pairs each tableau element with the table whose ref
 * equals its id. It then passes every symbole in that table to ajouterSymbole, which fills a
 * key-to-character map, the reverse map, a list of labels and a '|'-separated alternation of keys.
 * Getters expose these structures once construction is done, and this class never changes them
 * afterwards.
 */
package symboles;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class ListeSymboles implements Symboles
{
    // Une instance de la classe comme variable static
    public static ListeSymboles listeDesSymboles = new ListeSymboles() ;

    /**
     * The path resolves relative to the symboles package. Field initializers run before the
     * constructor body, so this URL and the empty sListeExpReg are already set when parsing
     * starts.
     */
    private URL oFichierXML                 = this.getClass().getResource("xml/symboles.xml") ;
    /**
     * Maps each symbole key to a one-character string of its decoded valeur; a repeated key keeps
     * the last entry read.
     */
    private HashMap                   oListeSK ;
    /**
     * Reverse of oListeSK, from the one-character string back to its key; when two keys share a
     * character, the later key wins.
     */
    private HashMap                   oListeSV ;
    private ArrayList                oListeLibelle ;
    private Document                 oDocument ;
    private Element                      oRacine ;
    /**
     * Grows by one key plus '|' per symbole, and the constructor then strips the final '|', so
     * keys a and b give "a|b".
     */
    private String                  sListeExpReg = SVIDE ;


    public ListeSymboles()
    {
        oListeSK = new HashMap() ;
        oListeSV = new HashMap() ;
        oListeLibelle = new ArrayList() ;

        try
        {
            DocumentBuilderFactory fabrique = DocumentBuilderFactory.newInstance() ;
            // Turning off external general and parameter entities stops the parser from pulling
            // entity content from outside the document.
            fabrique.setFeature("http://xml.org/sax/features/external-general-entities", false) ;
            fabrique.setFeature("http://xml.org/sax/features/external-parameter-entities", false) ;
            DocumentBuilder constructeur = fabrique.newDocumentBuilder();
            oDocument = constructeur.parse(oFichierXML.openStream());

            oRacine = oDocument.getDocumentElement() ;

            // Both lists are collected from anywhere under the root; the loop below takes each
            // tableau in document order and looks up its table by id.
            NodeList oListeTables = oRacine.getElementsByTagName("tableau") ;
            NodeList oListeTable  = oRacine.getElementsByTagName("table") ;

            for (int i = 0, k = oListeTables.getLength() ; i < k ; i++)
            {
                // A tableau with no matching table yields null, which remplirTableaux ignores, so
                // that tableau adds nothing.
                remplirTableaux(retourneTable(oListeTable, ((Element)oListeTables.item(i)).getAttribute("id"))) ;
            }

            // Supprime le dernier séparateur '|'
            if (sListeExpReg.length() > 0 && sListeExpReg.lastIndexOf(OU) == sListeExpReg.length()-1)
                sListeExpReg = sListeExpReg.substring(0, sListeExpReg.length()-1) ;
        }
        catch (ParserConfigurationException pce)  { pce.printStackTrace(); }
        catch (SAXException se)                   { se.printStackTrace();  }
        catch (IOException ioe)                   { ioe.printStackTrace(); }
    }


    /**
     * Linear search that returns the first table whose ref attribute equals psTag, or null when
     * none does.
     */
    private Element retourneTable(NodeList poListe, String psTag)
    {
        Element oNode = null ;

        for (int i = 0, k = poListe.getLength() ; i < k ; i++)
        {
            if (((Element)poListe.item(i)).getAttribute("ref").equals(psTag))
            {
                oNode = (Element)poListe.item(i) ;
                break ;
            }
        }

        return oNode ;
    }


    private void remplirTableaux(Element poElement)
    {
        if (poElement != null)
        {
            NodeList oListeSymbole = poElement.getElementsByTagName("symbole") ;

            for (int j = 0, k = oListeSymbole.getLength() ; j < k ; j++)
            {
                // Reads key, valeur and libelle for each symbole in document order, so the labels
                // keep the file's order.
                ajouterSymbole(((Element)oListeSymbole.item(j)).getAttribute("key")
                              ,((Element)oListeSymbole.item(j)).getAttribute("valeur")
                              ,((Element)oListeSymbole.item(j)).getAttribute("libelle")) ;
            }
        }
    }


    /**
     * Decodes valeur and records the symbol in all four structures in one step, which keeps them
     * in step with each other.
     */
    private void ajouterSymbole(Object poKey, String poValue, Object poLibelle)
    {
        // La valeur est un code de caractère décimal précédé de deux caractères
        char valeur  = (char)Integer.parseInt(poValue.substring(2)) ;

        // Drops the first two characters of valeur and reads the rest as a decimal code cast to
        // char, so a remainder of 65 gives "A". A non-numeric remainder throws
        // NumberFormatException out of the constructor.
        oListeSK.put     (poKey,              valeur+"") ;
        oListeSV.put     (valeur+"",          poKey)     ;
        // Each label is the character, " : ", then libelle, e.g. "A : letter".
        oListeLibelle.add(valeur+" : "+poLibelle)        ;
        // Keys are appended as-is, not regex-escaped, so any regex metacharacter in a key keeps
        // its regex meaning in the alternation.
        sListeExpReg += (String)poKey+OU ;
    }


    public String getListeExpreg()          { return  sListeExpReg ;               }
    /**
     * Returns the live list and maps, not copies, so a caller's edits change this instance.
     */
    public ArrayList getTableLibelles()  { return  oListeLibelle ;               }
    public HashMap getListeSK()             { return  oListeSK ;                   }
    public HashMap getListeSV()             { return  oListeSV ;                   }
    /**
     * Looking up a key gives its one-character string, or null when absent; getValueListeSV does
     * the reverse lookup.
     */
    public Object getValueListeSK(Object K) { return  oListeSK.get(K) ;            }
    public Object getValueListeSV(Object K) { return  oListeSV.get(K) ;            }
}
