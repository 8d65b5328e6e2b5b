package com.jalleria.dradera.pwtbot.api.util.assistants;

/**
 * Allows configuration and accessor operations
 * <br> for selected data matching rules used in configured data source class
 *
 */
public interface IRuleAssistant {

	/**
	 * Returns the number of available rules for this data source
	 *
	 * @return rule count
	 */
	int getRuleCount();

	/**
	 * Returns the name of the indexed located rule
	 *
	 * @param ruleIndex index of the rule
	 * 
	 * @return name of the located rule
	 */
	String getRuleName(int ruleIndex);
	
	/**
	 * Selects named rule available for this data source
	 *
	 * @param name of selected rule
	 */
	void selectRule(String name);
	
	/**
	 * Returns the name of the selected rule available for this data source
	 *
	 * @return selected rule name
	 */
	String getSelectedRule();
	
	/**
	 * Returns the number of available rule attributes for this data source
	 *
	 * @return rule attribute count
	 */
	int getRuleAttributeCount();

	/**
	 * Returns the name of the indexed located attribute for this rule
	 *
	 * @param index of the rule attribute
	 * 
	 * @return name of the located rule attribute
	 */
	String getRuleAttributeName(int index);

	/**
	 * Defines assignment of the rule attribute matching criteria using name / value pair
	 * 
	 * @param name rule attribute name
	 * @param value rule attribute matching value
	 * @return boolean
	 */
	boolean setRuleAttribute(String name, String value);

	/**
	 * Return matching criteria for the selected rule attribute based on name
	 * 
	 * @param name rule attribute name
	 * 
	 * @return matching value
	 */
	String getRuleAttribute(String name);

	/**
	 * Sets matching criteria using regular expression to be used in testing with selected rule attributes
	 * 
	 * @param re regular expression
	 * @return boolean
	 */
	boolean setRegularExpression(String re);

	/**
	 * Assistant method to validate rule configuration attributes
	 * 
	 * @return boolean
	 */
	boolean isRuleValid();
	
	/**
	 * Sets the subject string for the matching methods accessing this data source
	 *
	 * @param subject string to be used with this source
	 */
	void setSubject(String subject);

	/**
	 * Gets the subject string for the matching methods accessing this data source
	 *
	 * @return subject string used within this source
	 */
	String getSubject();
	
	/**
	 * Validates current subject according to defined rule
	 *
	 * @return boolean
	 */
	boolean testRuleOnSubject();
	
	/**
	 * Gets the regular expression for the matching methods accessing this data source
	 *
	 * @return String
	 */
	String getRegularExpression();
}
