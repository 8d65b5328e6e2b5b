/*
 * Runs CompareAssistant's main and the two Version mains with standard output captured. Applies
 * the named rules CDATE, DATE, DATE4 and TIME to sample subjects, then a CDATE rule whose locale
 * and mask are changed, and finally a user expression.
 */
package com.jalleria.dradera.pwtbot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

import com.jalleria.dradera.pwtbot.util.assistants.CompareAssistant;

/**
 * The comparison rules as CompareAssistant builds and tests them, its main, and the Version mains.
 */
public class CompareAssistantTest {

	/**
	 * System.out is swapped for a buffer and restored in finally, so a failing main does not leave
	 * later tests printing into the buffer; both sides use UTF-8, so the text decodes as written.
	 */
	static String printed(Runnable main) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true, "UTF-8"));
		try {
			main.run();
		} finally {
			System.setOut(out);
		}
		return bytes.toString("UTF-8");
	}

	@Test
	public void mainsPrintTheRulesAndVersions() throws Exception {
		String rules = printed(() -> CompareAssistant.main(new String[0]));
		// A rule name is printed after one tab and each of its attributes after two.
		assertTrue(rules, rules.contains("\tDATE4\n"));
		assertTrue(rules, rules.contains("\tTIME\n"));
		assertTrue(rules, rules.contains("\t\tmask:DD/MM/YYYY\n"));
		assertTrue(rules, rules.contains("\t\tpatternText:^\\d{2}:?\\d{2}(:?\\d{2})?$\n"));
		assertEquals(Version.getApplicationNameString() + "\n", printed(() -> Version.main(new String[0])));
		assertTrue(Version.getApplicationNameString().startsWith("DRADERA Assure  "));
		assertTrue(printed(() -> ProbotSS0Version.main(new String[0])).startsWith("DRADERA Assure SSO  "));
	}

	static boolean test(CompareAssistant a, String rule, String subject) {
		a.selectRule(rule);
		a.setSubject(subject);
		// A rule that is not valid counts as a failed match, because testRuleOnSubject is then not
		// called.
		return a.isRuleValid() && a.testRuleOnSubject();
	}

	@Test
	public void cdateDefaultMaskIsUsed() {
		// the default mask DD/MM/YYYY
		assertTrue(test(new CompareAssistant(), "CDATE", "31/12/1999"));
	}

	@Test
	public void datesAndTimesAreRecognised() {
		// One assistant is reused throughout: each call selects the rule again and sets a new
		// subject.
		CompareAssistant a = new CompareAssistant();
		assertTrue(test(a, "DATE", "31/12/99"));
		assertFalse(test(a, "DATE", "31/12/1999"));
		assertTrue(test(a, "DATE4", "31-12-1999"));
		assertFalse(test(a, "DATE4", "31/12/99"));
		assertTrue(test(a, "TIME", "23:59"));
		assertTrue(test(a, "TIME", "23:59:30"));
		assertFalse(test(a, "TIME", "23h59"));
		// a CDATE mask with a month name
		a.selectRule("CDATE");
		assertTrue(a.setRuleAttribute("locale", "usa"));
		assertTrue(a.setRuleAttribute("mask", "DD MMM YYYY"));
		a.setSubject("07 Mar 2024");
		assertTrue(a.isRuleValid());
		assertTrue(a.testRuleOnSubject());
		a.setSubject("07 03 2024");
		// With MMM in the mask, the month must be given as a name under the usa locale, so the
		// digits 03 fail.
		assertFalse(a.testRuleOnSubject());
		// a user defined expression
		assertTrue(a.setRegularExpression("[A-Z]+"));
		a.setSubject("STUBFN");
		assertTrue(a.testRuleOnSubject());
	}
}
