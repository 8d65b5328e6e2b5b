/*
 * Describes a callable web service function: the inherited name, alias, description and parameter
 * arrays, plus the connector that runs it and a binding style string. Callers look up an input
 * parameter by its alias. clone gives a copy whose parameters are cloned one by one, while the
 * connector and style are shared.
 */
package com.jalleria.dradera.ws.servlet;

import com.jalleria.dradera.ws.connector.ConnectorInterface;
import com.jalleria.dradera.ws.connector.Function;
import com.jalleria.dradera.ws.parameters.ParameterInterface;
import com.jalleria.dradera.ws.parameters.ValueParameterInterface;

public class ExecutableFunction extends Function implements ExecutableFunctionInterface {
	
	/**
	 * Named style values; the constructor and setStyle store any string without checking it
	 * against these.
	 */
	public static final String RPC_LITERAL = "rpc-literal";
	public static final String DOCUMENT_LITERAL = "document-literal";
	private ConnectorInterface connector;
	private String style;
	
	/**
	 * Null until setWsAlias is called, because no constructor sets it.
	 */
	protected String wsAlias;
	
	public ExecutableFunction(String functionName, String alias, String functionDescription, ValueParameterInterface[] parameters, ValueParameterInterface[] returnParameters, ConnectorInterface connector, String style) {
		super(functionName, alias, functionDescription, parameters, returnParameters);
		this.connector = connector;
		this.style = style;
	}
	
	/**
	 * Used only by clone, which sets fresh parameter arrays after construction instead of sharing
	 * the original ones.
	 */
	private ExecutableFunction(String functionName, String alias, String functionDescription, ConnectorInterface connector, String style) {
		super(functionName, alias, functionDescription, null, null);
		this.connector = connector;
		this.style = style;
	}
	
	/**
	 * Scans the input parameters in order and returns the first whose alias equals the argument,
	 * or null when none matches; return parameters are not searched.
	 */
	public ParameterInterface getParameterByAlias(String alias) {
		ParameterInterface[] pa = getParameters();
		for(int i=0; i<pa.length; i++){
			if(pa[i].getAlias().equals(alias)) return pa[i];
		}
			
		return null;
	}
	
	public ConnectorInterface getConnector() {
		return connector;
	}

	public void setConnector(ConnectorInterface connector) {
		this.connector = connector;
	}

	public String getStyle() {
		return style;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public Object clone() {
		ExecutableFunction retFunction = new ExecutableFunction(this.getName(), 
				this.getAlias(), this.getDescription(),
				this.getConnector(),
				this.getStyle());
		ValueParameterInterface[] inputParameters = this.getParameters();
		ValueParameterInterface[] outputParameters = this.getReturnParameters();
		ValueParameterInterface[] inputs = new ValueParameterInterface[inputParameters.length];
		for (int i = 0; i < inputs.length; i++) {
			inputs[i] = (ValueParameterInterface)inputParameters[i].clone();
		}
		ValueParameterInterface[] outputs = new ValueParameterInterface[outputParameters.length];
		for (int i = 0; i < outputs.length; i++) {
			outputs[i] = (ValueParameterInterface)outputParameters[i].clone();
		}
		retFunction.setParameters(inputs);
		retFunction.setReturnParameters(outputs);
		return retFunction;
	}
	
	public String getWsAlias() {
		return wsAlias;
	}

	public void setWsAlias(String wsAlias) {
		this.wsAlias = wsAlias;
	}
}
