package com.jalleria.dradera.ws.servlet.wsdl;

import com.jalleria.dradera.ws.servlet.WebServiceInterface;

/**
 * <p> 
 * Builds the WSDL document describing a web service.
 * </p>
 */

public interface WSDLBuilderInterface {

    /**
     * Returns WSDL text for the service, or an error message string if building fails. baseURL is
     * joined directly to the service alias, so it needs its own trailing separator.
     */
    String getWSDL(WebServiceInterface webService, String baseURL);

}
