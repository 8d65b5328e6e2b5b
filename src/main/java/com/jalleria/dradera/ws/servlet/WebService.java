/*
 * Holds one service listed under the SOAP type: name, optional alias, description, its executable
 * functions and an enabled flag. WSDL generation is handed to a per-instance builder, which
 * receives this service and a base URL.
 */
package com.jalleria.dradera.ws.servlet;

import com.jalleria.dradera.ws.servlet.wsdl.WSDLBuilderImpl;
import com.jalleria.dradera.ws.servlet.wsdl.WSDLBuilderInterface;

public class WebService  implements WebServiceInterface {
	
	String name;
	String alias;
	String description;
	ExecutableFunctionInterface[] functions;
	/**
	 * Services start enabled; the listing servlet skips any whose flag is false.
	 */
	boolean enabled = true;
	
	WSDLBuilderInterface wsdlBuilder = new WSDLBuilderImpl();
		
	public WebService(String name, String alias, String description, ExecutableFunctionInterface[] functions) {
		setName(name);
		setAlias(alias);
		setDescription(description);
		setFunctions(functions);
	}
	
	/**
	 * Returns the first function whose alias equals the argument, or null if none does.
	 */
	public ExecutableFunctionInterface getExecutableFunctionByAlias(String alias) {
		for (int i = 0; i < functions.length; i++) {
			if(functions[i].getAlias().equals(alias)) return functions[i];
		}
		return null;
	}
	
	public String getAlias() {
		// Falls back to the name when the alias is null or empty, so callers get an identifier
		// whenever the name is set.
		return alias != null && alias.length() > 0 ? alias : name;
	}
	
	public void setAlias(String alias) {
		this.alias = alias;
	}
	
	public ExecutableFunctionInterface[] getFunctions() {
		return functions;
	}
	
	public void setFunctions(ExecutableFunctionInterface[] functions) {
		this.functions = functions;
	}
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}

	public String getWsdl(String baseURL) {
		return wsdlBuilder.getWSDL(this, baseURL);
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {	
		this.enabled = enabled;
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public void setDescription(String description) {
		this.description = description;
	}
}
