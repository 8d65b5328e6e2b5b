/*
 * Builds a connection from the given properties, or reports failure through DraderaException.
 */
package com.jalleria.dradera.api;

import java.util.Properties;

public interface DraderaConnectionInterfaceFactoryInterface
{
	public DraderaConnectionInterface getConnection ( Properties connectionProperties ) throws DraderaException;
}
