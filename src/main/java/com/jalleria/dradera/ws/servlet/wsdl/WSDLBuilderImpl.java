/*
 * Produces the WSDL text for a web service in a single pass. It builds a definition with fixed
 * namespaces, a service named after the service alias, and a DOM schema in the types namespace.
 * Each function is sent to the rpc-literal or document-literal appender according to its style.
 * The appenders add schema elements, messages, port types, bindings and ports to the shared
 * definition, schema and service, and the result is then serialized. Any failure yields an error
 * message string instead of WSDL.
 */
package com.jalleria.dradera.ws.servlet.wsdl;

import com.jalleria.dradera.ws.servlet.ExecutableFunctionInterface;
import com.jalleria.dradera.ws.servlet.WebServiceInterface;
import com.jalleria.dradera.ws.servlet.WsdlCreationException;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.wsdl.Definition;
import javax.wsdl.Service;
import javax.wsdl.Types;
import javax.wsdl.extensions.UnknownExtensibilityElement;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLWriter;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class WSDLBuilderImpl implements WSDLBuilderInterface {

    /**
     * Both appenders keep no state, so one instance of each serves every call.
     */
    WSDLFunctionAppenderInterface rpcLiteralFunctionAppender =
        new RPCLiteralWsdlFunctionAppender();
    WSDLFunctionAppenderInterface documentLiteralFunctionAppender =
        new DocumentLiteralWsdlFunctionAppender();
    public String getWSDL(WebServiceInterface webService, String baseURL) {
        String wsdl = "";
        try {
            String tns = "http://www.appvendor.example/dradera/webservices/wsdl";
            WSDLFactory wsdlFactory = WSDLFactory.newInstance();
          
            WSDLWriter writer  = wsdlFactory.newWSDLWriter();
            Definition definition = wsdlFactory.newDefinition();
          
            // The QName has only a local part, so the definition name carries no namespace.
            definition.setQName( new QName( webService.getAlias() ));
            definition.addNamespace( "tns", tns);
            definition.addNamespace( "xsd", "http://www.w3.org/2001/XMLSchema");
            definition.setTargetNamespace(tns);
            definition.addNamespace( "xsd-nis", "http://www.appvendor.example/dradera/webservices/types");
            definition.addNamespace( "soap", "http://schemas.xmlsoap.org/wsdl/soap/");

            Service service = definition.createService();
            // All function ports go into this one service; it is added to the definition only
            // after the loop.
            service.setQName(new QName( webService.getAlias()+"Service"));
         
            Types types = definition.createTypes();
            // The schema is carried inside the types section as a raw DOM element wrapped in this
            // extensibility element.
            UnknownExtensibilityElement uee = new UnknownExtensibilityElement();
         

            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db;
            db = dbf.newDocumentBuilder(); 
            Document d = db.newDocument();

            // the schema element receives the type elements of each function
            Element rootElement = d.createElement("schema");
            rootElement.setAttribute("targetNamespace", "http://www.appvendor.example/dradera/webservices/types");
            // Elements are created with createElement and no namespace, so these serialized
            // attributes are what place the schema elements in the XML Schema namespace and bind
            // the prefixes used by the appenders.
            rootElement.setAttribute("xmlns", "http://www.w3.org/2001/XMLSchema");
            rootElement.setAttribute("xmlns:tns", "http://www.appvendor.example/dradera/webservices/types");
            rootElement.setAttribute("xmlns:soap11-enc", "http://schemas.xmlsoap.org/soap/encoding/");
            rootElement.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
            rootElement.setAttribute("xmlns:wsdl", "http://schemas.xmlsoap.org/wsdl/");
            List<String> encodingStyles = new ArrayList<String>(); 
            encodingStyles.add("http://schemas.xmlsoap.org/soap/encoding/");
            // The appenders create nodes through the schema's owner document, so the root must
            // belong to this document.
            d.appendChild(rootElement);
            uee.setElement(rootElement);
            Element importx = d.createElement("import");
            importx.setAttribute("namespace", "http://schemas.xmlsoap.org/soap/encoding/");
            rootElement.appendChild(importx);
            ExecutableFunctionInterface[] functions = webService.getFunctions();
            // A null function array throws here and is reported through the catch below as an
            // error string.
            for (int i = 0; i < functions.length; i++) {
                ExecutableFunctionInterface executableFunction = functions[i];
                String style = executableFunction.getStyle();
                if (style != null && style.equals("rpc-literal")) {
                    rpcLiteralFunctionAppender.addFunction(webService, executableFunction,
                            definition, rootElement, service, baseURL);
                } else if (style != null && style.equals("document-literal")) {
                    documentLiteralFunctionAppender.addFunction(webService, executableFunction,
                            definition, rootElement, service, baseURL);
                } else {
                    // A null or unknown style aborts the whole WSDL, not just that function; the
                    // catch turns it into an error string.
                    throw new WsdlCreationException("Function style ("+executableFunction.getStyle()+
                            ") for function "+executableFunction.getAlias()+" either undefined or unsupported");
                }
            }
           
            // The schema is attached after the loop, but the wrapper holds a reference, so the
            // elements appended during the loop are included.
            types.addExtensibilityElement(uee);
            definition.setTypes(types);
            definition.addService(service);
            StringWriter sw = new StringWriter();
            writer.writeWSDL(definition, sw);
            wsdl = sw.toString();
        } catch (Exception e) {
            // The exception message can be null, which gives "Error creating WSDL Document: null";
            // callers get this text in place of WSDL with no separate error signal.
            wsdl = "Error creating WSDL Document: "+e.getMessage();
        }
        return wsdl;
    }
}
