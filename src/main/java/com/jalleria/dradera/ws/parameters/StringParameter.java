package com.jalleria.dradera.ws.parameters;

import com.jalleria.dradera.ws.connector.Bounds;
import com.jalleria.dradera.ws.servlet.WebServiceIdentificationException;
import com.jalleria.dradera.ws.servlet.WsdlCreationException;
import com.jalleria.dradera.ws.servlet.wsdl.Occurs;
import com.jalleria.dradera.ws.utils.XMLUtils;

import javax.wsdl.Definition;
import javax.wsdl.Message;
import javax.wsdl.Part;
import javax.xml.namespace.QName;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * This is a simple implementation of the ValueParameterInterface to present
 * the String Parameters.
 * 
 *
 */
public class StringParameter extends ValueParameter {
	
	/**
	 * Constructor for the StringParameter class
	 * @param name
	 * @param alias
	 * @param description
	 * @param bounds
	 * @param value
	 * @param nillable
	 * @throws ParameterValueException
	 */
	public StringParameter(String name, String alias, String description, Bounds bounds, Object value, boolean nillable) throws ParameterValueException {
		// The superclass sets nillable before the value, so a null value is checked against the
		// requested nillable flag.
		super(name, alias, description, bounds, value, nillable);
	}

	/**
	 * Constructor for the StringParameter class
	 * @param name 
	 * @param alias
	 * @param description
	 * @param bounds
	 */
	public StringParameter(String name, String alias, String description, Bounds bounds) {
		// The value is left unset and the parameter stays nillable, the ValueParameter default.
		super(name, alias, description, bounds);
	}


	/**
	 * @param value the value to set
	 * @throws ParameterValueException 
	 */
	@Override
	public void setValue(Object value) throws ParameterValueException {
		// Null passes straight to the superclass, which rejects it only when the parameter is not
		// nillable.
		if (value == null) {
			super.setValue(null);
		} else if (value instanceof String) {
			super.setValue(value);
		} else {
			// Only String values are accepted; other types such as Integer are refused rather than
			// converted.
			throw new ParameterValueException("String Parameters must have string values (" + value + ")");
		}
	}

	/**
	 * This will render this parameter as a part of the WSDL Message Part.
	 * 
	 * @param definition The WSDLs Definition element.  Normally a Definition object
	 * 		is created with no Type's, just Targeted Namespace and Namespaces mapped.
	 * @param message The Message object we will be appending this parameter's Part to.
	 * 		Normally an opening and closing message is generated, with no Part's
	 * 		attached.
	 * @param schemaElement The schema element to append any xsd:type's required by
	 * 		this parameter.
	 * @param functionAlias Alias of the function we are rendering parameters for.
	 * @throws WsdlCreationException If an error occurs when trying to create this
	 * 		Part.
	 */
	@Override
	public void renderIntoRPCWSDL(Definition definition, Message message, Element schemaElement, String functionAlias) throws WsdlCreationException {
		Part part = definition.createPart();
		part.setName(getAlias());
		// The part is typed directly as the XML Schema string, so no extra type is added to
		// schemaElement.
		part.setTypeName(new QName("http://www.w3.org/2001/XMLSchema", "string"));
		message.addPart(part);
	}

	/**
	 * This will render this parameter as an element within a sequence in the WSDL
	 * Document/Literal schema element.
	 * 
	 * @param sequence The Sequence that we will append this xs:element to.
	 * @param schemaElement The xs:schema Element we will append any types
	 * 		needed for this parameter.
	 * @param functionAlias IF this schema reference requires an xs:type to be
	 * 		appended, it will have to be referenced by a name prefix here.
	 * @param occurs If not null, then the minOccurs and maxOccurs attributes
	 * will be rendered in the xs:element.
	 * @throws WsdlCreationException If there is a problem creating the WSDL.
	 */
	@Override
	public void renderIntoDocumentWSDL(Element sequence, Element schemaElement, String functionAlias, Occurs occurs) throws WsdlCreationException {
		Element param = sequence.getOwnerDocument().createElement("element");
		param.setAttribute("name", getAlias());
		param.setAttribute("type", "xsd:string");
		// Concatenation gives the text "true" or "false".
		param.setAttribute("nillable", isNillable() + "");
		if (occurs != null) {
			param.setAttribute("minOccurs", occurs.getMinOccurs() + "");
			// A maxOccurs of -1 means no limit and is written as "unbounded"; any other value is
			// written as its number.
			param.setAttribute("maxOccurs", (occurs.getMaxOccurs() == -1) ? "unbounded" : (occurs.getMaxOccurs() + ""));
		}
		sequence.appendChild(param);
	}
	
	/**
	 * This will populate the value of this parameter from the SOAP/XML Document
	 * that has been passed as a functionNode, using the single child element
	 * named by this parameter's alias.
	 * 
	 * @param functionNode The Function Node in the SOAP/XML document that 
	 * 	we are looking for this parameter in.
	 * @throws WebServiceIdentificationException If the functionNode does not
	 * 	include exactly one entry for this parameter.
	 * @throws ParameterValueException If the value cannot be set.
	 */
	@Override
	public void populateFromXML(Node functionNode) throws WebServiceIdentificationException, ParameterValueException {

		Element[] elements = XMLUtils.getChildElementsByTagName(functionNode, getAlias());
		// Both a missing element and a repeated element are rejected.
		if (elements.length != 1) {
			throw new WebServiceIdentificationException("Parameter " + getAlias() + " had " + elements.length + " entry in the message part.  Expecting 1.");
		}

		// If the element is marked xsi:nil, the value is null - otherwise, we set it.
		String nil = elements[0].getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "nil");
		// Any letter case of "true" counts as nil. An element with no nil attribute takes its text
		// content as the value.
		if ((nil != null) && nil.equalsIgnoreCase("true")) {
			setValue(null);
		} else {
			setValue(XMLUtils.getNodeValue(elements[0]));
		}
	}

	/**
	 * This will populate the SOAPElement that has been passed in with this
	 * parameters values.
	 * 
	 * @param se The SOAPEnvelope we are building, for creating Name's as
	 * 	required.
	 * @param functionResponse The function response part that this parameter's
	 * 	element is added to in order to generate a response.
	 * @throws SOAPException If there is a problem creating the response.
	 */
	@Override
	public void renderIntoSoap(SOAPEnvelope se, SOAPElement functionResponse) throws SOAPException {

		// The child element is added before the null check, so a non-nillable null throws after
		// the element has already been attached to functionResponse.
		SOAPElement element = functionResponse.addChildElement(getAlias());

		// If the value is null, we may or may not be able to generate a response
		// here, depending upon whether the parameter is nillable!
		if (getValue() == null) {
			if (!isNillable()) {
				throw new SOAPException("Cannot render non-nillable parameter into SOAP if it is null");
			}
			element.addAttribute(se.createName("nil", "xsi", "http://www.w3.org/2001/XMLSchema-instance"), "true");
		} else {
			// The cast holds because setValue accepts only String or null.
			element.addTextNode((String)getValue());
		}
	}

	@Override
	public Object clone() {
		try {
			// Nillable is copied before the value, so a null value is accepted in the clone
			// exactly when the original is nillable.
			StringParameter ret = new StringParameter(getName(), getAlias(), getDescription(), getBounds());
			ret.setNillable(this.isNillable());
			// A null value is left unset, which keeps the clone's value null.
			if (getValue() != null) {
				ret.setValue(getValue());
			}
			return ret;
		} catch (ParameterValueException e) {
			// setValue should not fail here, since the value already passed the same checks; if it
			// did, the clone would be null.
			return null;
		}
	}
}
