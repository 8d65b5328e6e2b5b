/*
 * Extends the basic function contract with a connector, a binding style string, lookup of an input
 * parameter by alias, and a public clone.
 */
package com.jalleria.dradera.ws.servlet;

import com.jalleria.dradera.ws.connector.ConnectorInterface;
import com.jalleria.dradera.ws.connector.FunctionInterface;
import com.jalleria.dradera.ws.parameters.ParameterInterface;

public interface ExecutableFunctionInterface extends FunctionInterface {
	
	ParameterInterface getParameterByAlias(String alias);
	
	ConnectorInterface getConnector();

	void setConnector(ConnectorInterface connector);

    String getStyle();

	void setStyle(String style);

    Object clone();
    
}
