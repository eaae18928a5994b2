package formules;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * L'API des formules (parse, parser, getListeName) et les règles du parseur.
 */
class FormuleTest {

	// Noms des membres d'une formule, dans l'ordre
	private static String noms(Formule poFormule) {
		StringBuffer oNoms = new StringBuffer();
		for (Object oMembre : poFormule.getLesFormules())
			oNoms.append(((Formule) oMembre).getName()).append(' ');
		return oNoms.toString().trim();
	}

	@Test
	void apiParseParserEtListe() {
		String sLatex = "\\frac{a}{b}+\\sqrt[3]{x}+\\int_0^1\\alpha+x_i^2";
		assertEquals(sLatex, Formule.parse(sLatex).getFormuleLatex());

		assertEquals("\\frac{2}{x}", Formule.parser("Fraction", "2", "x"));
		assertEquals("\\sqrt[3]{x}", Formule.parser("Racine", "3", "x"));
		assertEquals("\\vec{u}", Formule.parser("Vecteur", "u", ""));
		assertEquals("\\lim_n", Formule.parser("Limite", "_n", ""));
		assertEquals("\\int_0^1", Formule.parser("Integrale", "_0", "^1"));
		assertEquals("\\sum_0^n", Formule.parser("Somme", "_0", "^n"));
		assertEquals("\\prod_1^n", Formule.parser("Produit", "_1", "^n"));
		assertEquals("_{n+1}", Formule.parser("Indice", "n+1", ""));
		assertEquals("^2", Formule.parser("Exposant", "2", ""));
		assertEquals("\\alpha", Formule.parser("Symbole", "alpha", ""));
		assertEquals("", Formule.parser("Inconnue", "a", "b"));

		assertEquals("Operateur : \n.... 1 - Atomique : x\n.... 1 - Exposant : ^\n........ 2 - Atomique : 2",
				Formule.parse("x^2").getListeName(0));

		// une formule non atomique rend la suite de ses membres
		FormuleNonAtomique oNonAtomique = new FormuleNonAtomique();
		oNonAtomique.ajouterFormule(Formule.parse("x"));
		oNonAtomique.ajouterFormule(Formule.parse("^2"));
		assertEquals("x^2", oNonAtomique.getFormuleLatex());
	}

	@Test
	void aideDonneLesLibellesSansMembreEnTrop() {
		Formule oFraction = Formule.parse("\\frac?");
		assertEquals("\\frac{Num\u00e9rateur}{D\u00e9nominateur}", oFraction.getFormuleLatex());
		assertEquals("Atomique Atomique", noms(oFraction));
		assertEquals("\\int_{Borne inf\u00e9rieure}^{Borne sup\u00e9rieure}",
				Formule.parse("\\int?").getFormuleLatex());
	}

	@Test
	void symbolesEtMacros() {
		// une clé qui commence une autre clé : \infty n'est pas \in suivi de "fty"
		assertEquals("Symbole", Formule.parse("\\infty").getName());
		assertEquals("\\infty", Formule.parse("\\infty").getFormuleLatex());
		assertEquals("Symbole", Formule.parse("\\in").getName());
		// une macro suivie de lettres : le reste est remis dans la chaîne
		Formule oAlphaX = Formule.parse("\\alphax");
		assertEquals("Symbole Atomique", noms(oAlphaX));
		assertEquals("\\alphax", oAlphaX.getFormuleLatex());
		// une macro inconnue est gardée comme texte
		Formule oInconnue = Formule.parse("\\foo+1");
		assertEquals("Atomique Atomique", noms(oInconnue));
		assertEquals("\\foo", ((Formule) oInconnue.getLesFormules().get(0)).getFormuleLatex());
		// le point n'est pas un délimiteur : un nombre décimal reste un seul atome
		assertEquals("Atomique", Formule.parse("3.14").getName());
	}

	@Test
	void bornesEtRacines() {
		assertEquals("\\int_{a+b}^n", Formule.parse("\\int_{a+b}^{n}").getFormuleLatex());
		assertEquals("\\sum_\\alpha^n", Formule.parse("\\sum_\\alpha^n").getFormuleLatex());
		assertEquals("Indice Exposant", noms(Formule.parse("\\prod_{i=1}^n")));
		assertEquals("\\sqrt{x}", Formule.parse("\\sqrt{x}").getFormuleLatex());
		assertEquals("\\sqrt[3]{x+1}", Formule.parse("\\sqrt[3]{x+1}").getFormuleLatex());
		// l'ordre ne se cherche que juste après \sqrt
		assertEquals("\\sqrt{x}+\\sqrt[3]{y}", Formule.parse("\\sqrt{x}+\\sqrt[3]{y}").getFormuleLatex());
		// un espace avant la borne est coupé avec elle
		assertEquals("\\int _0^1 x", Formule.parse("\\int _{0}^{1} x").getFormuleLatex());
		assertEquals("Somme", Formule.parse("\\sum _\\alpha^n").getName());
	}

	@Test
	void blocsEtDelimiteurs() {
		assertEquals("{a{b}}", Formule.retourneBloc('{', '}', "{a{b}}c"));
		assertEquals("", Formule.retourneBloc('[', ']', "{x}"));
		assertEquals("{a}", Formule.suppressionDelimiteurs("{{a}}"));
		assertEquals("n", Formule.suppressionDelimiteurs("[n]"));
		assertEquals("\\frac{a^{n+1}}{\\vec{u}}", Formule.parse("\\frac{a^{n+1}}{\\vec{u}}").getFormuleLatex());
		// des accolades de groupe gardent leur place devant un texte ou un symbole
		assertEquals("{x}+1", Formule.parse("{x}+1").getFormuleLatex());
		assertEquals("{\\alpha}", Formule.parse("{\\alpha}").getFormuleLatex());
	}
}
