/*
 * Contract for parameters that carry a value: populateFromXML fills it from an incoming function
 * node, and renderIntoSoap writes it back out.
 */
package com.jalleria.dradera.ws.parameters;

import com.jalleria.dradera.ws.servlet.WebServiceIdentificationException;

import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPException;

import org.w3c.dom.Node;

public interface ValueParameterInterface extends ParameterInterface {

	public abstract Object getValue();

	public abstract void setValue(Object value) throws ParameterValueException;

	public abstract boolean isNillable();

	public abstract void setNillable(boolean nillable);

	public abstract void populateFromXML(Node functionNode) throws WebServiceIdentificationException, ParameterValueException;

	/**
	 * In the implementations shown, a null value becomes xsi:nil="true" when nillable; otherwise a
	 * SOAPException is thrown.
	 */
	public abstract void renderIntoSoap(SOAPEnvelope se, SOAPElement functionResponse) throws SOAPException;
	
	@Override
	public abstract Object clone();
	
}
