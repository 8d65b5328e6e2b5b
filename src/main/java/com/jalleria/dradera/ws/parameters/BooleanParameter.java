/*
 * Holds a boolean web service parameter: setValue turns incoming text into a Boolean, the WSDL
 * methods describe it as xsd:boolean, and renderIntoSoap writes it back as "true" or "false" or as
 * xsi:nil. populateFromXML requires exactly one matching child element and passes its text to
 * setValue.
 */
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

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class BooleanParameter extends ValueParameter {
  public BooleanParameter(String name, String alias, String description,
      Bounds bounds, Object value, boolean nillable)
      throws ParameterValueException {
    
    super(name, alias, description, bounds, value, nillable);
  }

  public BooleanParameter(String name, String alias, String description,
      Bounds bounds) {
    super(name, alias, description, bounds);
  }

  public void renderIntoRPCWSDL(Definition definition, Message message,
      Element schemaElement, String functionAlias) throws WsdlCreationException {
    
    // In RPC style the part refers to the built-in xsd:boolean type directly, so no schema element
    // is emitted.
    Part part = definition.createPart();
    part.setName(getAlias());
    part.setTypeName(new QName("http://www.w3.org/2001/XMLSchema", "boolean"));
    message.addPart(part);
    
  }
  
  /**
   * Adds one xsd:boolean element to the parent sequence; an occurs maxOccurs of -1 is written as
   * "unbounded".
   */
  public void renderIntoDocumentWSDL(Element sequence, Element schemaElement, String functionAlias, Occurs occurs) throws WsdlCreationException {
    Document d = sequence.getOwnerDocument();
    
    Element param = d.createElement("element");
    
    param.setAttribute("name", getAlias());
    param.setAttribute("type", "xsd:boolean");
    param.setAttribute("nillable", isNillable() + "");
    if (occurs != null) {
      param.setAttribute("minOccurs", occurs.getMinOccurs() +"");
      param.setAttribute("maxOccurs", occurs.getMaxOccurs() == -1 ? "unbounded" : occurs.getMaxOccurs() +"");
    }
    
    sequence.appendChild(param);
    
  }

  public void populateFromXML(Node functionNode)
      throws WebServiceIdentificationException, ParameterValueException {
    
    Element[] elements = XMLUtils.getChildElementsByTagName(functionNode, getAlias());
    if (elements.length != 1) {
      throw new WebServiceIdentificationException(
          "Parameter " + getAlias() + " had " + elements.length 
          + " entry in the message part.  Expecting 1.");
    }
    // Only xsi:nil equal to "true", ignoring case, gives null. Unlike the numeric parameters, no
    // default is substituted for empty text, which goes straight to setValue.
    String nil = elements[0].getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "nil");
    if (nil != null && nil.equalsIgnoreCase("true")) {
      setValue(null);
    } else {
      setValue(XMLUtils.getNodeValue(elements[0]));
    }
    
  }

  public void renderIntoSoap(SOAPEnvelope se, SOAPElement functionResponse)
      throws SOAPException {
    
    // A null value is allowed only if nillable, and then it is written as xsi:nil="true".
    SOAPElement element = functionResponse.addChildElement(getAlias());
    if (getValue() == null) {
      if (!isNillable()) {
        throw new SOAPException("Cannot render non-nillable parameter into SOAP if it is null");
      } else {
        element.addAttribute(se.createName("nil", "xsi", "http://www.w3.org/2001/XMLSchema-instance"), "true");
      }
    } else {
      element.addTextNode(((Boolean)getValue()).toString());
    }
    
  }

  public Object clone() {
    try {
      // Returns null if copying the value is rejected by setValue.
      BooleanParameter ret = new BooleanParameter(getName(), getAlias(), getDescription(), getBounds());
      ret.setNillable(this.isNillable());
      if (getValue() != null) {
        ret.setValue(this.getValue());
      }
      return ret;
    } catch (ParameterValueException e) {
      return null;
    }
    
  }

  /**
   * The value must be of Boolean type or a String, which is
   * parsed with Boolean.valueOf.
   */
  public void setValue(Object value) throws ParameterValueException {
    // Null is stored as is and clears the value.
    if (value == null) {
      super.setValue(null);
      
    } else if (value instanceof String) {
      try {
        // Boolean.valueOf never throws: anything other than "true" (ignoring case) or "1",
        // after trimming surrounding whitespace, yields false.
        String text = ((String)value).trim();
        super.setValue(Boolean.valueOf("1".equals(text) || Boolean.valueOf(text).booleanValue()));
      } catch (Throwable e) {
        throw new ParameterValueException("Boolean Parameters must have boolean values (" + value + ")");
      }
    } else if (!(value instanceof Boolean)) {
      // Any object other than String or Boolean, such as an Integer 1, is rejected.
      throw new ParameterValueException("Boolean Parameters must have boolean values (" + value + ")");
    } else {
      super.setValue(value);
    }
    
  }
}
