/*
 * Builds a connection from its configuration, throwing ConnectionException when it cannot.
 */
package com.jalleria.dradera.openclient.comms;

import com.jalleria.dradera.openclient.config.IConnectionConfig;

public interface IConnectionFactory 
{
	IConnection createConnection(IConnectionConfig config) throws ConnectionException;
}
