package com.jalleria.dradera.ws.servlet.wsdl;

import com.jalleria.dradera.ws.servlet.ExecutableFunctionInterface;
import com.jalleria.dradera.ws.servlet.WebServiceInterface;
import com.jalleria.dradera.ws.servlet.WsdlCreationException;

import javax.wsdl.Definition;
import javax.wsdl.Service;
import javax.wsdl.WSDLException;

import org.w3c.dom.Element;

/**
 * The WSDL function appender interface describes an interface to add a given function to a WSDL definition.
 * Different types of WSDL structures such as rpc-style and document-style are possible and this interface can be
 * implemented for each of them.
 *
 */
public interface WSDLFunctionAppenderInterface {

    
    /**
     * Adds the function's messages, port type, binding and port to definition and service, and any
     * element types to schema. It throws WsdlCreationException when the function's style does not
     * match this implementation.
     */
    public void addFunction(WebServiceInterface webService,
            ExecutableFunctionInterface executableFunction, Definition definition,
            Element schema, Service service, String baseURL) throws WsdlCreationException, WSDLException;
}
