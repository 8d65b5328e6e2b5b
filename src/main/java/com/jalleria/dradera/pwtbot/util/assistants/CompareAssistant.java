/*
 * Lets a caller pick a comparison rule by name, read and set its attributes, compile it, and test
 * it against a subject string. Each operation gets the rule's expression source by having the
 * selected ERules constant accept the single shared producer. The isValid field keeps the last
 * compile result, and testRuleOnSubject uses it. main prints every rule name with its attribute
 * names and values.
 */
package com.jalleria.dradera.pwtbot.util.assistants;

import com.jalleria.dradera.pwtbot.api.comparison.IRegularExpressionSource;
import com.jalleria.dradera.pwtbot.api.comparison.rules.IRuleProducer;
import com.jalleria.dradera.pwtbot.api.comparison.rules.naming.EAttributes;
import com.jalleria.dradera.pwtbot.api.comparison.rules.naming.ERules;
import com.jalleria.dradera.pwtbot.api.util.assistants.IRuleAssistant;
import com.jalleria.dradera.pwtbot.comparison.rules.RuleProducerImpl;

/**
 * Helper to support the user when creating regular expressions 
 *
 */

public class CompareAssistant implements IRuleAssistant {

	private String subject;
	private ERules expectation;
	/**
	 * Set only by isRuleValid. Neither selectRule nor setRuleAttribute resets it, so once it is
	 * true, testRuleOnSubject skips recompiling.
	 */
	boolean isValid = false;
	private IRuleProducer producer;
	
	public static void main(String[] args) {
		IRuleAssistant assistant = new CompareAssistant();
		for (int idx=0; idx < assistant.getRuleCount(); idx++) {
			String name = assistant.getRuleName(idx);
			System.out.println( "\t" + name);
			assistant.selectRule(name);
			for (int attrIndex=0; attrIndex < assistant.getRuleAttributeCount(); attrIndex++) {
				String attrname = assistant.getRuleAttributeName(attrIndex);
				System.out.println( "\t\t" + attrname + ":" + assistant.getRuleAttribute(attrname));
			}
		}
	}

	/**
	 * The rule starts as UserDefined, and selectRule never assigns null, so after construction the
	 * null checks below always pass.
	 */
	public CompareAssistant() {
		this.producer = new RuleProducerImpl();
		subject = "";
		expectation = ERules.UserDefined;
	}

	public int getRuleCount() {
		return ERules.values().length;
	}

	public String getRuleName(int ordinal) {
		// An ordinal outside 0 to getRuleCount()-1 throws ArrayIndexOutOfBoundsException.
		return ERules.values()[ordinal].name();
	}

	public void selectRule(String name) {
		ERules exp = ERules.lookUp(name);
		boolean isUnknown = exp == null;
		// A name that lookUp cannot resolve falls back to UserDefined and raises no error.
		if (isUnknown) {
			exp = ERules.UserDefined;
		}
		this.expectation = exp;
	}

	public String getSelectedRule() {
		return expectation.name();
	}

	public int getRuleAttributeCount() {
		// The result is -1 only when no rule is selected.
		int count = -1;
		if (expectation != null) {
			IRegularExpressionSource res = expectation.accept( producer );
			count = res.getAttributeCount();
		}
		return count;
	}

	public String getRuleAttributeName(int index) {
		String name = "";
		if (expectation != null) {
			IRegularExpressionSource res = expectation.accept( producer );
			name = res.getAttributeName(index);
		}
		return name;
	}

	public boolean setRuleAttribute(String name, String value) {
		boolean result = false;
		if (expectation != null) {
			IRegularExpressionSource res = expectation.accept( producer );
			result = res.setAttribute(name, value);
		}
		return result;
	}

	public String getRuleAttribute(String name) {
		String value = "";
		if (expectation != null) {
			IRegularExpressionSource res = expectation.accept( producer );
			// String.valueOf turns a null attribute into the text "null".
			value = String.valueOf( res.getAttribute(name) );
		}
		return value;
	}

	public boolean setRegularExpression(String pattern) {
		// The pattern is stored as UserDefined's patternText attribute. The result of the set is
		// ignored, and the compile result is returned.
		expectation = ERules.UserDefined;
		setRuleAttribute( EAttributes.patternText.name(), pattern);
		return isRuleValid();
	}

	public boolean isRuleValid() {
		if (expectation != null) {
			IRegularExpressionSource res = expectation.accept( producer );
			isValid = res.compile();
		}
		return isValid;
	}

	public void setSubject(String text) {
		if (text != null) {
			this.subject = text;
		}
	}

	public String getSubject() {
		return this.subject;
	}

	public boolean testRuleOnSubject() {
		boolean result = false;
		// The short-circuit avoids recompiling when an earlier compile succeeded.
		if (isValid || isRuleValid()) {
			IRegularExpressionSource res = expectation.accept( producer );
			result = res.matches( getSubject() );
		}
		return result;
	}

	public String getRegularExpression() {
		IRegularExpressionSource res = expectation.accept( producer );
		return res.getPatternText();
	}

}
