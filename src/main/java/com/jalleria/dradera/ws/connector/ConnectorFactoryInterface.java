package com.jalleria.dradera.ws.connector;

import com.jalleria.dradera.ws.parameters.ValueParameterInterface;

/**
 * Objects implementing this interface create instances of ConnectorInterface
 */
public interface ConnectorFactoryInterface
{

    /**
     * Create an instance of ConnectorInterface from the supplied parameters.
     * @param connectorConstructorParameters - the runtime values retrieved when a ConnectorImpl is created
     * @return a valid instance of ConnectorInterface
     * @throws ConnectorInstantiationException - if an error occurs creating the ConnectorInterface
     */
	public ConnectorInterface getConnector(ValueParameterInterface[] connectorConstructorParameters)
	throws ConnectorInstantiationException;

}
