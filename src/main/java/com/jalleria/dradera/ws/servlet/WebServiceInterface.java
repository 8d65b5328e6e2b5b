/*
 * Contract for a web service: identity fields, its functions and alias lookup among them, WSDL
 * text for a base URL, and an enabled switch.
 */
package com.jalleria.dradera.ws.servlet;

public interface WebServiceInterface {
	
	ExecutableFunctionInterface getExecutableFunctionByAlias(String alias);
	String getAlias();
	void setAlias(String alias);
	ExecutableFunctionInterface[] getFunctions();
	void setFunctions(ExecutableFunctionInterface[] functions);
	String getName();
	String getDescription();
	void setDescription(String description);
	void setName(String name);
	
	String getWsdl(String baseURL);
	
	boolean isEnabled();
	void setEnabled(boolean enabled);
}
