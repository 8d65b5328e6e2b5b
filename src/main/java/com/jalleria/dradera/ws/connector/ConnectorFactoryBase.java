package com.jalleria.dradera.ws.connector;

import com.jalleria.dradera.ws.parameters.ValueParameterInterface;

/**
 * Base class for ConnectorFactoryInterface implementations. By default no
 * connector constructor parameters are provided.
 * @see ConnectorFactoryInterface
 *
 */
public abstract class ConnectorFactoryBase implements ConnectorFactoryInterface
{
    /**
     * Static, so it is not part of the factory interface and subclasses can only hide it, not
     * override it.
     */
    public static ValueParameterInterface[] getConnectorContructorParams()
    {
        // Null, not an empty array, means no constructor parameters; callers must check for null
        // before indexing.
        return null;
    }
}
