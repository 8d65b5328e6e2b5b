/*
 * Builds the rpc-literal description of one function inside a WSDL definition that the caller
 * shares across functions. It creates input and output messages named after the function alias and
 * registers them. Each parameter then renders its parts into those messages and, through the
 * passed schema, any supporting types. Afterwards a one-operation port type, an rpc-style SOAP
 * binding whose literal bodies carry the types namespace, and a port on the shared service are
 * added. Unlike the document-literal appender, no wrapper elements are written to the schema.
 */
package com.jalleria.dradera.ws.servlet.wsdl;

import com.jalleria.dradera.ws.parameters.ParameterInterface;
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
import javax.wsdl.Port;
import javax.wsdl.PortType;
import javax.wsdl.Service;
import javax.wsdl.WSDLException;
import javax.wsdl.extensions.ExtensionRegistry;
import javax.wsdl.extensions.soap.SOAPAddress;
import javax.wsdl.extensions.soap.SOAPBinding;
import javax.wsdl.extensions.soap.SOAPBody;
import javax.xml.namespace.QName;

import org.w3c.dom.Element;

/**
 * The RPC literal WSDL function appender is responsible for appending the function defined by the executableFunction
 * to the WSDL definition.
 *
 */
public class RPCLiteralWsdlFunctionAppender
    implements WSDLFunctionAppenderInterface {

    /* (non-Javadoc)
     * @see com.jalleria.dradera.ws.servlet.wsdl.WSDLFunctionAppenderInterface#addFunction(com.jalleria.dradera.ws.servlet.WebServiceInterface, com.jalleria.dradera.ws.servlet.ExecutableFunctionInterface, javax.wsdl.Definition, org.w3c.dom.Element, javax.wsdl.Service, java.lang.String)
     */
    public void addFunction(WebServiceInterface webService,
            ExecutableFunctionInterface executableFunction, Definition definition,
            Element schema, Service service, String baseURL) throws WsdlCreationException, WSDLException {
        // The style is checked again here, so a direct call with a document-literal or null style
        // is refused.
        if (!"rpc-literal".equals(executableFunction.getStyle())) {
            throw new WsdlCreationException("RPCLiteralWsdlFunctionAppender can "+
            "only be used for functions of type 'rpc-literal'");
        }
        String tns = "http://www.appvendor.example/dradera/webservices/wsdl";
        ExtensionRegistry extReg = definition.getExtensionRegistry();
        schema.getOwnerDocument();
        // The messages are created and added to the definition before the parameters are rendered,
        // so the parameters fill in messages that are already registered.
        Message inputMessage = definition.createMessage();
        inputMessage.setUndefined(false);
        // Message names come from the alias; for example, alias "sum" gives "sumInput" and
        // "sumOutput". Two functions with one alias would share these QNames.
        inputMessage.setQName(new QName(tns, executableFunction.getAlias()+"Input"));
        definition.addMessage(inputMessage);
        Message outputMessage = definition.createMessage();
        outputMessage.setUndefined(false);
        outputMessage.setQName(new QName(tns, executableFunction.getAlias()+"Output"));
        definition.addMessage(outputMessage);
        ValueParameterInterface[] inputParameters = executableFunction.getParameters();
        // A null parameter array leaves the input message without parts.
        if (inputParameters != null) {
            for (int j = 0; j < inputParameters.length; j++) {
                // Each parameter receives the definition, the target message, the schema root and
                // the alias, so it can add its part and any types it needs.
                inputParameters[j].renderIntoRPCWSDL(definition, inputMessage, schema, executableFunction.getAlias());
            }
        }
        
        // Return parameters are rendered into the output message the same way; a null array leaves
        // that message without parts.
        ParameterInterface[] outputParameters = executableFunction.getReturnParameters();
        if (outputParameters != null) {
            for (int j = 0; j < outputParameters.length; j++) {
                outputParameters[j].renderIntoRPCWSDL(definition, outputMessage, schema, executableFunction.getAlias());
            }
        }
        
        PortType portType = definition.createPortType();
        portType.setUndefined(false);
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
        SOAPBinding soapBinding = (SOAPBinding) extReg.createExtension(
                Binding.class, new QName("http://schemas.xmlsoap.org/wsdl/soap/", "binding"));
        // In rpc style the operation name becomes the wrapper element of the SOAP body, so the
        // operation name set from the alias above is what appears on the wire.
        soapBinding.setStyle("rpc");
        soapBinding.setTransportURI("http://schemas.xmlsoap.org/soap/http");
        binding.addExtensibilityElement(soapBinding);
        BindingOperation bindingOperation = definition.createBindingOperation();
        bindingOperation.setName(executableFunction.getAlias());
        javax.wsdl.extensions.soap.SOAPOperation soapOperation =
            (javax.wsdl.extensions.soap.SOAPOperation) extReg.createExtension(
                BindingOperation.class, new QName("http://schemas.xmlsoap.org/wsdl/soap/",
                        "operation"));
        // SOAP action and port address are both the base URL followed directly by the service
        // alias, so every function in a service shares them.
        soapOperation.setSoapActionURI(baseURL + webService.getAlias());
        bindingOperation.addExtensibilityElement(soapOperation);
        BindingInput bindingInput = definition.createBindingInput();
        SOAPBody soapBodyIn = (SOAPBody) extReg.createExtension(
                BindingInput.class, new QName("http://schemas.xmlsoap.org/wsdl/soap/", "body"));
        soapBodyIn.setUse("literal");
        // For rpc-literal the body namespace qualifies the operation wrapper element; it is set to
        // the types namespace that the builder also gives the schema.
        soapBodyIn.setNamespaceURI("http://www.appvendor.example/dradera/webservices/types");
        bindingInput.addExtensibilityElement(soapBodyIn);
        bindingOperation.setBindingInput(bindingInput);
        BindingOutput bindingOutput = definition.createBindingOutput();
        SOAPBody soapBodyOut = (SOAPBody) extReg.createExtension(
                BindingInput.class, new QName("http://schemas.xmlsoap.org/wsdl/soap/", "body"));
        soapBodyOut.setUse("literal");
        // The output body uses the same namespace, so request and response wrappers share one
        // namespace.
        soapBodyOut.setNamespaceURI("http://www.appvendor.example/dradera/webservices/types");
        bindingOutput.addExtensibilityElement(soapBodyOut);
        bindingOperation.setBindingOutput(bindingOutput);
        binding.addBindingOperation(bindingOperation);
        definition.addBinding(binding);
        Port port = definition.createPort();
        port.setName(executableFunction.getAlias()+"Port");
        port.setBinding(binding);
        SOAPAddress soapAddress = (SOAPAddress) extReg.createExtension(
                Port.class, new QName("http://schemas.xmlsoap.org/wsdl/soap/", "address"));
        soapAddress.setLocationURI(baseURL + webService.getAlias());
        port.addExtensibilityElement(soapAddress);
        // The port is added to the caller's service; each function contributes its own port, all
        // pointing at one address.
        service.addPort(port);
    }

}
