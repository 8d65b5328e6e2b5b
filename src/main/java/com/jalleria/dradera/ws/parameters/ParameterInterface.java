package com.jalleria.dradera.ws.parameters;

import com.jalleria.dradera.ws.connector.Bounds;
import com.jalleria.dradera.ws.servlet.WsdlCreationException;
import com.jalleria.dradera.ws.servlet.wsdl.Occurs;

import javax.wsdl.Definition;
import javax.wsdl.Message;

import org.w3c.dom.Element;

/**
 * Common contract for parameters described by name, alias, description and bounds, and rendered
 * into either RPC or Document/Literal WSDL.
 */
public interface ParameterInterface {

	/**
	 * @return the alias
	 */
	public abstract String getAlias();

	/**
	 * @param alias the alias to set
	 */
	public abstract void setAlias(String alias);

	/**
	 * @return the name
	 */
	public abstract String getName();

	/**
	 * @param name the name to set
	 */
	public abstract void setName(String name);

	/**
	 * @return the description
	 */
	public abstract String getDescription();

	/**
	 * @param description the description to set
	 */
	public abstract void setDescription(String description);

	/**
	 * @return the bounds
	 */
	public abstract Bounds getBounds();

	/**
	 * @param bounds the bounds to set
	 */
	public abstract void setBounds(Bounds bounds);

	/**
	 * Adds this parameter as a Part of the message, and adds any types it needs to schemaElement.
	 */
	public abstract void renderIntoRPCWSDL(Definition definition,
			Message message, Element schemaElement, String functionAlias) throws WsdlCreationException;
	
	/**
	 * Appends an xs:element for this parameter to sequence. When occurs is not null, minOccurs and
	 * maxOccurs are written as well.
	 */
	public abstract void renderIntoDocumentWSDL(Element sequence, Element schemaElement, String functionAlias, Occurs occurs) throws WsdlCreationException;
	
	/**
	 * Implementations return a new parameter carrying the same settings and value.
	 */
	public abstract Object clone();
	
}
