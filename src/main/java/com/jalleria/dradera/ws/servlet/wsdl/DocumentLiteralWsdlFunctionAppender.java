/*
 * Builds the document-literal description of one function inside a WSDL definition that the caller
 * shares across functions. It first adds two global elements to the caller's schema: one named
 * after the function alias that wraps the input parameters, and one named alias plus "Response"
 * that wraps the return parameters. It then creates input and output messages whose single
 * "parameters" part points at those elements. Finally it adds a port type, a document-style SOAP
 * binding and a port to the shared service. Each function therefore gets its own port type,
 * binding and port.
 */
package com.jalleria.dradera.ws.servlet.wsdl;

import com.jalleria.dradera.ws.parameters.ValueParameterInterface;
import com.jalleria.dradera.ws.servlet.ExecutableFunctionInterface;
import com.jalleria.dradera.ws.servlet.WebServiceInterface;
import com.jalleria.dradera.ws.servlet.WsdlCreationException;

import javax.wsdl.Binding;
import javax.wsdl.BindingInput;
import javax.wsdl.BindingOperation;
import javax.wsdl.BindingOutput;
import javax.wsdl.Definition;
import javax.wsdl.Input;
import javax.wsdl.Message;
import javax.wsdl.Operation;
import javax.wsdl.Output;
import javax.wsdl.Part;
import javax.wsdl.Port;
import javax.wsdl.PortType;
import javax.wsdl.Service;
import javax.wsdl.WSDLException;
import javax.wsdl.extensions.ExtensionRegistry;
import javax.wsdl.extensions.soap.SOAPAddress;
import javax.wsdl.extensions.soap.SOAPBinding;
import javax.wsdl.extensions.soap.SOAPBody;
import javax.xml.namespace.QName;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The document literal WSDL function appender is responsible for appending the function defined by the executableFunction
 * to the WSDL definition.
 *
 */
public class DocumentLiteralWsdlFunctionAppender implements
        WSDLFunctionAppenderInterface {

    /* (non-Javadoc)
     * @see com.jalleria.dradera.ws.servlet.wsdl.WSDLFunctionAppenderInterface#addFunction(com.jalleria.dradera.ws.servlet.WebServiceInterface, com.jalleria.dradera.ws.servlet.ExecutableFunctionInterface, javax.wsdl.Definition, org.w3c.dom.Element, javax.wsdl.Service, java.lang.String)
     */
    public void addFunction(WebServiceInterface webService,
            ExecutableFunctionInterface executableFunction, Definition definition,
            Element schema, Service service, String baseURL) throws WsdlCreationException, WSDLException {
        // The style is checked again here, so calling this appender directly with an rpc-literal
        // or null style fails instead of producing a mismatched binding.
        if (!"document-literal".equals(executableFunction.getStyle())) {
            throw new WsdlCreationException("DocumentLiteralWsdlFunctionAppender can "+
            "only be used for functions of type 'document-literal'");
        }
        String tns = "http://www.appvendor.example/dradera/webservices/wsdl";
        ExtensionRegistry extReg = definition.getExtensionRegistry();
        // New schema nodes must come from the schema's own DOM document, or appending them would
        // throw.
        Document d = schema.getOwnerDocument();
        // Each function alias becomes a top-level element name, so two functions with the same
        // alias would produce duplicate element declarations and equal QNames below.
        Element element = d.createElement("element");
        element.setAttribute("name", executableFunction.getAlias());
        Element complexType = d.createElement("complexType");
        Element sequence = d.createElement("sequence");
        element.appendChild(complexType);
        // The element is attached before its sequence is filled; DOM nodes are live, so the
        // parameters rendered afterwards still end up inside it.
        schema.appendChild(element);
        complexType.appendChild(sequence);
        ValueParameterInterface[] inputParameters = executableFunction.getParameters();
        // A null parameter array is skipped and leaves an empty sequence, so the element still
        // declares a complex type with no children.
        if (inputParameters != null) {
            for (int j = 0; j < inputParameters.length; j++) {
                // Each parameter is handed the sequence, the whole schema and the function alias,
                // with null as the last argument, and renders its own declaration.
                inputParameters[j].renderIntoDocumentWSDL(sequence, schema, executableFunction.getAlias(), null);
            }
        }
        // The local variables are reused for the response wrapper; its name must equal the element
        // name referenced by the output part below. For example, alias "getUser" gives
        // "getUserResponse".
        element = d.createElement("element");
        element.setAttribute("name", executableFunction.getAlias()+"Response");
        complexType = d.createElement("complexType");
        sequence = d.createElement("sequence");
        element.appendChild(complexType);
        schema.appendChild(element);
        complexType.appendChild(sequence);
        ValueParameterInterface[] outputParameters = executableFunction.getReturnParameters();
        if (outputParameters != null) {
            for (int j = 0; j < outputParameters.length; j++) {
                outputParameters[j].renderIntoDocumentWSDL(sequence, schema, executableFunction.getAlias(), null);
            }
        }
        Message inputMessage = definition.createMessage();
        inputMessage.setUndefined(false);
        inputMessage.setQName(new QName(tns, executableFunction.getAlias()+"Input"));
        Part part = definition.createPart();
        part.setName("parameters");
        // The part references the wrapper element by QName in the types namespace. This resolves
        // only because the builder gives the schema that target namespace and the element name
        // above is the bare alias.
        part.setElementName(new QName("http://www.appvendor.example/dradera/webservices/types", executableFunction.getAlias()));
        inputMessage.addPart(part);
        // Message names follow a fixed pattern from the alias; for example, "getUser" gives
        // "getUserInput" and "getUserOutput".
        definition.addMessage(inputMessage);
        Message outputMessage = definition.createMessage();
        outputMessage.setUndefined(false);
        outputMessage.setQName(new QName(tns, executableFunction.getAlias()+"Output"));
        part = definition.createPart();
        part.setName("parameters");
        part.setElementName(new QName("http://www.appvendor.example/dradera/webservices/types", executableFunction.getAlias()+"Response"));
        outputMessage.addPart(part);
        definition.addMessage(outputMessage);
        PortType portType = definition.createPortType();
        portType.setUndefined(false);
        // Each function has a separate port type named alias plus "PortType" that holds exactly
        // one operation.
        portType.setQName(new QName(tns, executableFunction.getAlias()+"PortType"));
        Operation operation = definition.createOperation();
        operation.setUndefined(false);
        operation.setName(executableFunction.getAlias());
        Input input = definition.createInput();
        input.setMessage(inputMessage);
        Output output = definition.createOutput();
        output.setMessage(outputMessage);
        operation.setInput(input);
        operation.setOutput(output);
        portType.addOperation(operation);
        definition.addPortType(portType);
        Binding binding = definition.createBinding();
        binding.setUndefined(false);
        binding.setQName(new QName(tns, executableFunction.getAlias()+"SoapBinding"));
        binding.setPortType(portType);
        // The cast works only if the definition's extension registry maps the SOAP binding QName
        // to a SOAPBinding implementation.
        SOAPBinding soapBinding = (SOAPBinding) extReg.createExtension(
                Binding.class, new QName("http://schemas.xmlsoap.org/wsdl/soap/", "binding"));
        // Document style together with the literal bodies below means the message body carries the
        // wrapper elements declared in the schema.
        soapBinding.setStyle("document");
        soapBinding.setTransportURI("http://schemas.xmlsoap.org/soap/http");
        binding.addExtensibilityElement(soapBinding);
        BindingOperation bindingOperation = definition.createBindingOperation();
        bindingOperation.setName(executableFunction.getAlias());
        javax.wsdl.extensions.soap.SOAPOperation soapOperation =
            (javax.wsdl.extensions.soap.SOAPOperation) extReg.createExtension(
                BindingOperation.class, new QName("http://schemas.xmlsoap.org/wsdl/soap/",
                        "operation"));
        // The SOAP action is plain concatenation with no separator added. For example, base URL
        // "/ws/" and service alias "orders" give "/ws/orders", so every function of one service
        // shares this action.
        soapOperation.setSoapActionURI(baseURL + webService.getAlias());
        bindingOperation.addExtensibilityElement(soapOperation);
        BindingInput bindingInput = definition.createBindingInput();
        SOAPBody soapBodyIn = (SOAPBody) extReg.createExtension(
                BindingInput.class, new QName("http://schemas.xmlsoap.org/wsdl/soap/", "body"));
        // Literal use means the body is the schema element itself, with no SOAP encoding applied.
        soapBodyIn.setUse("literal");
        bindingInput.addExtensibilityElement(soapBodyIn);
        bindingOperation.setBindingInput(bindingInput);
        BindingOutput bindingOutput = definition.createBindingOutput();
        SOAPBody soapBodyOut = (SOAPBody) extReg.createExtension(
                BindingInput.class, new QName("http://schemas.xmlsoap.org/wsdl/soap/", "body"));
        soapBodyOut.setUse("literal");
        bindingOutput.addExtensibilityElement(soapBodyOut);
        bindingOperation.setBindingOutput(bindingOutput);
        binding.addBindingOperation(bindingOperation);
        definition.addBinding(binding);
        Port port = definition.createPort();
        port.setName(executableFunction.getAlias()+"Port");
        port.setBinding(binding);
        SOAPAddress soapAddress = (SOAPAddress) extReg.createExtension(
                Port.class, new QName("http://schemas.xmlsoap.org/wsdl/soap/", "address"));
        // The address uses the same concatenation as the SOAP action, so all ports of one service
        // point at one endpoint.
        soapAddress.setLocationURI(baseURL + webService.getAlias());
        port.addExtensibilityElement(soapAddress);
        // The port is added to the service passed in by the caller; the builder attaches that
        // service to the definition only after all functions are appended.
        service.addPort(port);
    }

}
