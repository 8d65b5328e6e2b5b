/*
 * Holds one array-valued web service parameter whose shape is given by a nested element parameter,
 * and moves it between WSDL, incoming XML and SOAP responses. Nesting another ArrayParameter as
 * the element adds one dimension, so the depth of the chain is the Java array depth.
 * populateFromXML walks that chain to build a Java array of String, long, double or boolean from
 * nested child elements. renderIntoSoap checks that the stored array's depth matches the chain
 * before writing the nested elements. The two WSDL methods emit schema types, and this array's
 * bounds set the occurrence limits of its element.
 */
package com.jalleria.dradera.ws.parameters;

import com.jalleria.dradera.ws.connector.Bounds;
import com.jalleria.dradera.ws.servlet.WebServiceIdentificationException;
import com.jalleria.dradera.ws.servlet.WsdlCreationException;
import com.jalleria.dradera.ws.servlet.wsdl.Occurs;
import com.jalleria.dradera.ws.utils.XMLUtils;

import java.lang.reflect.Array;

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

/**
 * This class represents a parameter of Array type with undefined
 * dimensionality.
 * 
 * <p>The dimensionality of the Array is defined by the nested ParameterInterface
 * object held in parameter field of the class.  If
 * parameter is of another ArrayParameter, this ArrayParameter represents a
 * multi-dimensional Array.  If 'parameter' has any other type, this represents a
 * single dimensional Array of the data type represented by the parameter
 * (subject to restriction by bounds).
 * 
 */
public class ArrayParameter extends ValueParameter {

  /**
   * Describes each element of the array; depth is counted by following getParameter() through
   * ArrayParameters until one has a null element, which counts as the leaf.
   */
  ParameterInterface parameter;
  
  public ParameterInterface getParameter() {
    return parameter;
  }

  public void setParameter(ParameterInterface elementParameter) {
    this.parameter = elementParameter;
  }

  public ArrayParameter(String name, String alias, String description,
      Bounds bounds, Object value, boolean nillable) throws ParameterValueException {
    
    super(name, alias, description, bounds, value, nillable);
    // Re-applies this class's setValue so that a non-array initial value is rejected with
    // ParameterValueException.
    setValue(value);
    
  }

  public ArrayParameter(String name, String alias, String description,
      Bounds bounds) {
    super(name, alias, description, bounds);
  }

  public void renderIntoRPCWSDL(Definition definition, Message message,
      Element schemaElement, String functionAlias) throws WsdlCreationException {

    // Emits a named complexType whose name joins the function alias with the initCaps form of this
    // alias, and gives the message part the same type name so the part refers to it.
    Element ct;
    Document d = schemaElement.getOwnerDocument();
    
    ct = d.createElement("complexType");
    ct.setAttribute("name", functionAlias + initCaps(getAlias()));
    Element seq = d.createElement("sequence");
    ct.appendChild(seq);
    schemaElement.appendChild(ct);
    
    // This array's bounds become the minOccurs/maxOccurs of the element rendered inside the
    // sequence, not of the array itself; with no bounds the element gets no occurrence attributes.
    Occurs elementOccurs = null;
    if (getBounds() != null) {
      elementOccurs = new Occurs(getBounds().getMinLength(), getBounds().getMaxLength());
    }
    getParameter().renderIntoDocumentWSDL(seq, schemaElement, functionAlias, elementOccurs);
    Part part = definition.createPart();
    part.setName(getAlias());
    part.setTypeName(new QName("http://www.northgate-is.com/dradera/webservices/types", 
        functionAlias + initCaps(getAlias())));
    message.addPart(part);
    
  }

  /**
   * The occurs argument limits this wrapper element within its parent, while this array's own
   * bounds are passed down to its elements inside an anonymous complexType.
   */
  public void renderIntoDocumentWSDL(Element sequence, Element schemaElement,
      String functionAlias, Occurs occurs) throws WsdlCreationException {
    
    Document d = sequence.getOwnerDocument();
    
    Element param = d.createElement("element");
    param.setAttribute("name", getAlias());
    param.setAttribute("nillable", isNillable() + "");
    
    if (occurs != null) {
      param.setAttribute("minOccurs", occurs.getMinOccurs() +"");
      param.setAttribute("maxOccurs", occurs.getMaxOccurs() == -1 ? "unbounded" : occurs.getMaxOccurs() +"");
    }

    Occurs elementOccurs = null;
    if (getBounds() != null) {
      elementOccurs = new Occurs(getBounds().getMinLength(), getBounds().getMaxLength());
    }
    
    Element ct = d.createElement("complexType");
    Element seq = d.createElement("sequence");
    getParameter().renderIntoDocumentWSDL(seq, schemaElement, functionAlias, elementOccurs);
    ct.appendChild(seq);
    
    param.appendChild(ct);
    
    sequence.appendChild(param);

  }

  public void populateFromXML(Node functionNode)
      throws WebServiceIdentificationException, ParameterValueException {
    
    // Exactly one child named by this alias must exist; zero or duplicates fail identification.
    Element[] elements = XMLUtils.getChildElementsByTagName(functionNode, getAlias());
    if (elements.length != 1) {
      throw new WebServiceIdentificationException(
          "Parameter " + getAlias() + " had " + elements.length 
          + " entry in the message part. Expecting 1.");
    }
    // xsi:nil matched case-insensitively makes the value null; otherwise the nested children are
    // parsed into a new Java array.
    String nil = elements[0].getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "nil");
    if (nil != null && nil.equalsIgnoreCase("true")) {
      setValue(null);
    } else {
      setValue(getArrayParameter(this, elements[0]));
    }
    
  }

  public void renderIntoSoap(SOAPEnvelope se, SOAPElement functionResponse)
      throws SOAPException {
    
    // Counts the described depth: starting at 1, one more for each nested ArrayParameter that
    // itself has an element, so an array of arrays of strings gives 2.
    int dims = 1;
    ParameterInterface testParam = parameter;
    while (testParam instanceof ArrayParameter && ((ArrayParameter)testParam).getParameter() != null) {
      dims++;
      testParam = ((ArrayParameter)testParam).getParameter();
    }
    
    if (getValue() != null) {
      // Unwraps the value's class, e.g. String[][] gives 2 and String[] gives 1; a mismatch with
      // the described depth fails before anything is written.
      Class<?> componentClass = getValue().getClass();
      int arrayDims = 0;
      while (componentClass.isArray()) {
        componentClass = componentClass.getComponentType();
        arrayDims++;
      }
      if (dims != arrayDims) {
        throw new SOAPException("Parameter describes an array with " + dims
            + " dimensions.  Parameter value had " + arrayDims +
            " dimensions.");
      }
      
      writeArrayResponseParameter(this, functionResponse, getValue());
    } else {
      if (!isNillable()) {
        throw new SOAPException("Cannot render non-nillable parameter into SOAP if it is null");
      } else {
        // A null value is written as an empty element carrying xsi:nil="true", but only when
        // nillable.
        SOAPElement array = functionResponse.addChildElement(getAlias());
        array.addAttribute(se.createName("nil", "xsi", "http://www.w3.org/2001/XMLSchema-instance"), "true");
      }
    }
    
  }

  /**
   * Recurses once per dimension: each level adds an element named by that level's alias, and the
   * innermost level adds one child per item named by the leaf alias, e.g. {{1,2},{3}} with aliases
   * m, row and v gives <m><row><v>1</v><v>2</v></row><row><v>3</v></row></m>.
   */
  private void writeArrayResponseParameter(ArrayParameter parameter, SOAPElement messagePart, 
      Object parameterValues) throws SOAPException{
    if (parameter.getParameter() instanceof ArrayParameter) {
      SOAPElement array = messagePart.addChildElement(parameter.getAlias());
      for (int i=0; i < Array.getLength(parameterValues); i++) {
        writeArrayResponseParameter((ArrayParameter)parameter.getParameter(), array, Array.get(parameterValues, i));
      }
      
    } else {
      SOAPElement array = messagePart.addChildElement(parameter.getAlias());
      for (int i=0; i < Array.getLength(parameterValues); i++) {
        SOAPElement element = array.addChildElement(parameter.getParameter().getAlias());
        // Text comes from string concatenation, so a null item is written as "null".
        element.addTextNode(Array.get(parameterValues, i) + "");
      }
    }
    
  }

  private Object getArrayParameter(ArrayParameter parameter, Element arrayElement) 
      throws WebServiceIdentificationException, ParameterValueException {
    // Counts depth starting from this parameter itself, giving the same number as renderIntoSoap's
    // count.
    int dims = 0;
    ParameterInterface testParam = parameter;
    while (testParam instanceof ArrayParameter && ((ArrayParameter)testParam).getParameter() != null)
    {
      dims ++;
      testParam = ((ArrayParameter)testParam).getParameter();
    }
    
    // The leaf parameter type picks the component class; integers and decimals become primitive
    // long and double here, not the BigInteger/BigDecimal used by the scalar parameters.
    Class<?> arrayType = null;
    if (testParam instanceof StringParameter) 
      arrayType = String.class;
    else if (testParam instanceof IntegerParameter) 
      arrayType = long.class;
    else if (testParam instanceof DecimalParameter) 
      arrayType = double.class;
    else if (testParam instanceof BooleanParameter) 
      arrayType = boolean.class;

    Element[] elements = XMLUtils.getChildElementsByTagName(arrayElement, parameter.getParameter().getAlias());
    // Only the outer length is known here, so for two dimensions with 3 rows Array.newInstance
    // builds a 3×0 array whose rows fillArray then replaces.
    int[] arrayDims = new int[dims];
    arrayDims[0] = elements.length;
    
    Object array = Array.newInstance(arrayType, arrayDims);
    fillArray(array, arrayType, dims, elements, parameter.getParameter());
    
    return array;
  }

  /**
   * Fills one level and returns the same array; for more than one dimension it builds each
   * sub-array from that element's children, matched by the next level's alias.
   */
  private Object fillArray(Object array, Class<?> arrayType, int arrayDims, 
      Element[] elements, ParameterInterface parameter) throws ParameterValueException {
    
    if (arrayDims == 1) {
      
      for (int i=0; i < elements.length; i++) {
        ParameterInterface valueParam = parameter;
        // Integer and decimal text is trimmed before parsing; boolean follows the BooleanParameter
        // rule ("1" or "true" is true, anything else false). Any parse failure is rethrown as
        // ParameterValueException naming the exception class.
        String stringValue =  XMLUtils.getNodeValue(elements[i]);
        try {
          if (valueParam instanceof StringParameter) 
            Array.set(array, i, stringValue);
          else if (valueParam instanceof IntegerParameter) 
            Array.set(array, i, new Long(stringValue.trim()));
          else if (valueParam instanceof DecimalParameter) 
            Array.set(array, i, new Double(stringValue.trim()));
          else if (valueParam instanceof BooleanParameter) 
            Array.set(array, i, Boolean.valueOf("1".equals(stringValue.trim()) || Boolean.valueOf(stringValue.trim()).booleanValue()));
        } catch (Throwable e) {
          throw new ParameterValueException(e.getClass().getName() + ": " + e.getMessage());
        }
      }
      
    } else {
      
      // Above one dimension the element parameter must itself be an ArrayParameter.
      ArrayParameter valueParameter = (ArrayParameter)parameter;
      
      for (int i=0; i < elements.length; i++) {
        Element[] subElements = XMLUtils.getChildElementsByTagName(elements[i], valueParameter.getParameter().getAlias());
        int[] subArrayDims = new int[arrayDims-1];
        subArrayDims[0] = subElements.length;
        
        Object subArray = Array.newInstance(arrayType, subArrayDims);
        Array.set(array, i, fillArray(subArray, arrayType, arrayDims-1, subElements, valueParameter.getParameter()));
      }
      
    }
    return array;
  }
  

  /**
   * Returns null if setValue rejects the value; the element parameter is cloned through its own
   * clone.
   */
  public Object clone() {
    
      try {
        ArrayParameter ret = new ArrayParameter(getName(), getAlias(), getDescription(), getBounds());
        ret.setNillable(this.isNillable());
        if (getValue() != null) {
          ret.setValue(this.getValue());
        }
        if (getParameter() != null) {
          ret.setParameter((ParameterInterface)getParameter().clone());
        }
        return ret;
      } catch (ParameterValueException e) {
        return null;
      }
    
  }

  /**
   * Accepts null or any Java array, including primitive arrays; the depth is checked only when
   * rendering.
   */
  public void setValue(Object value) throws ParameterValueException {
    if (value != null && !value.getClass().isArray()) {
      throw new ParameterValueException("The value of an ArrayParameter must be an Array");
    } else {
      super.setValue(value);
    }
    
  }

}
