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
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A parameter whose value is an XML Document. Its type comes from a schema element whose child
 * nodes are copied into the WSDL.
 */
public class XMLParameter extends ValueParameter {
	
	/**
	 * Unset by the four-argument constructor, so it has to be set before rendering WSDL.
	 */
	Element schema;

	/**
	 * Constructor for the XMLParameter Class
	 * @param name The parameter's name.
	 * @param alias The parameter's alias.
	 * @param description The parameter's description.
	 * @param bounds The parameter's bounds.
	 * @param value The value of the parameter.
	 * @param nillable If this value can be null.
	 * @param schema The xs:element schema that defines this xml parameter.
	 * @throws ParameterValueException 
	 */
	public XMLParameter(String name, String alias, String description, Bounds bounds, Object value, boolean nillable, Element schema) throws ParameterValueException {
		super(name, alias, description, bounds, value, nillable);
		this.setSchema(schema);
	}
	
	/**
	 * Constructor for the XMLParameter Class
	 * @param name The parameter's name.
	 * @param alias The parameter's alias.
	 * @param description The parameter's description.
	 * @param bounds The parameter's bounds.
	 */
	public XMLParameter(String name, String alias, String description, Bounds bounds) {
		super(name, alias, description, bounds);
	}

	/**
	 * @return This returns the xs:element Schema that defines this XML Parameter.
	 */
	public Element getSchema() {
		return schema;
	}

	/**
	 * Set the xs:element Schema that defines this XML Parameter.
	 * @param schema The xs:element Schema that defines this XML Parameter.
	 */
	public void setSchema(Element schema) {
		this.schema = schema;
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
		// The type name is the function alias followed by the alias with a capital first letter.
		// For function "getCust" and alias "order" this gives "getCustOrder". The schema children
		// are expected to define a type of that name.
		part.setTypeName(new QName("http://www.northgate-is.com/dradera/webservices/types", functionAlias + initCaps(getAlias())));
		message.addPart(part);
		
		// The reference above needs the complex type appended to the schemaElement.
		NodeList complexTypes = getSchema().getChildNodes();
		for (int i = 0; i < complexTypes.getLength(); i++) {
			Node ct = complexTypes.item(i);
			// Each child is imported deep into the WSDL document, since nodes from another
			// document cannot be appended directly. Text and comment children are copied as well.
			ct = schemaElement.getOwnerDocument().importNode(ct, true);
			schemaElement.appendChild(ct);
		}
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
		// Created from schemaElement's document; sequence is expected to belong to the same
		// document, or appendChild fails.
		Element param = schemaElement.getOwnerDocument().createElement("element");
		param.setAttribute("name", getAlias());
		// Uses the same function alias plus capitalised alias name as the RPC rendering, prefixed
		// with "tns:".
		param.setAttribute("type", "tns:" + functionAlias + initCaps(getAlias()));
		param.setAttribute("nillable", isNillable() + "");
		if (occurs != null) {
			param.setAttribute("minOccurs", occurs.getMinOccurs() + "");
			param.setAttribute("maxOccurs", (occurs.getMaxOccurs() == -1) ? "unbounded" : (occurs.getMaxOccurs() + ""));
		}
		sequence.appendChild(param);
		
		// The reference above needs the complex type appended to the schemaElement.
		NodeList complexTypes = getSchema().getChildNodes();
		for (int i = 0; i < complexTypes.getLength(); i++) {
			Node ct = complexTypes.item(i);
			ct = schemaElement.getOwnerDocument().importNode(ct, true);
			schemaElement.appendChild(ct);
		}
	}
	
	/**
	 * Created once per instance. The builder is made on first use and then reused, so one instance
	 * should not be populated from several threads at once.
	 */
	DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
	DocumentBuilder db = null;

	/**
	 * This will populate the value of this parameter from the SOAP/XML Document
	 * that has been passed as a functionNode, using the single child element
	 * named by this parameter's alias.
	 * @param functionNode The Function Node in the SOAP/XML document that 
	 * 	we are looking for this parameter in.
	 * @throws WebServiceIdentificationException If the functionNode does not
	 * 	include exactly one entry for this parameter, or no document builder
	 * 	can be created.
	 * @throws ParameterValueException If the value cannot be set.
	 */
	@Override
	public void populateFromXML(Node functionNode) throws WebServiceIdentificationException, ParameterValueException {

		if (db == null) {
			try {
				// Namespace awareness must be set before the builder is created in order to take
				// effect.
				dbf.setNamespaceAware(true);
				db = dbf.newDocumentBuilder();
			} catch (Exception e) {
				throw new WebServiceIdentificationException(e.getClass().getName() + " creating XML Doc from SOAP parameter " + getAlias() + ": " + e.getMessage());
			}
		}

		Element[] elements = XMLUtils.getChildElementsByTagName(functionNode, getAlias());
		if (elements.length != 1) {
			throw new WebServiceIdentificationException("Parameter " + getAlias() + " had " + elements.length + " entry in the message part.  Expecting 1.");
		}
		Node parameterNode = elements[0];

		// If the element is marked xsi:nil, the value is null.
		String nil = elements[0].getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "nil");
		if ((nil != null) && nil.equalsIgnoreCase("true")) {
			setValue(null);
			return;
		}
		
		// The value of this parameter is the first child element of the
		// parameter's element, copied into a new document.
		NodeList childElements = parameterNode.getChildNodes();
		// Only the first element child becomes the value; text and comment nodes are skipped, and
		// any later elements are ignored.
		for (int i = 0; i < childElements.getLength(); i++) {

			if (childElements.item(i).getNodeType() != Node.ELEMENT_NODE) {
				continue;
			}
			
			// Clone this node, construct a new document from it - and return this...
			Node rootElement = childElements.item(i);
			
		    // The node is imported into a new document so the value stays valid after the request
		    // document is discarded.
		    Document d = db.newDocument();
	        Node imported = d.importNode(rootElement, true);
	        d.appendChild(imported);
			// If the element has no element child and is not nil, setValue is never called and any
			// earlier value is kept.
			setValue(d);
			break;
		}
	}

	/**
	 * This will populate the SOAPElement that has been passed in with this
	 * parameters values.
	 * @param se The SOAPEnvelope we are building, for creating Name's as
	 * 	required.
	 * @param functionResponse The function response part that this parameter's
	 * 	element is added to in order to generate a response.
	 * @throws SOAPException If there is a problem creating the response.
	 */
	@Override
	public void renderIntoSoap(SOAPEnvelope se, SOAPElement functionResponse) throws SOAPException {

		SOAPElement element = functionResponse.addChildElement(getAlias());

		// If the value is null, we may or may not be able to generate a response
		// here, depending upon whether the parameter is nillable!
		if (getValue() == null) {
			if (!isNillable()) {
				throw new SOAPException("Cannot render non-nillable parameter into SOAP if it is null");
			}
			element.addAttribute(se.createName("nil", "xsi", "http://www.w3.org/2001/XMLSchema-instance"), "true");
		} else {
			Document doc = (Document)getValue();
			// Assumes the document's first child is the root element, as populateFromXML builds
			// it.
			Node rootNode = doc.getFirstChild();
	        Node importedNode = element.getOwnerDocument().importNode(rootNode, true);
	        element.appendChild(importedNode);
		}
	}

	@Override
	public Object clone() {
		try {
			XMLParameter ret = new XMLParameter(getName(), getAlias(), getDescription(), getBounds());
			ret.setNillable(this.isNillable());
			if (getValue() != null) {
				ret.setValue(getValue());
			}
			// The clone shares the same schema element rather than copying it.
			ret.setSchema(getSchema());
			return ret;
		} catch (ParameterValueException e) {
			return null;
		}
	}
}
