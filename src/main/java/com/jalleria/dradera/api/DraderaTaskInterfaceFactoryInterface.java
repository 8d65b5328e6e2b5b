/*
 * Builds a task from the given properties, or reports failure through DraderaException.
 */
package com.jalleria.dradera.api;

import java.util.Properties;

public interface DraderaTaskInterfaceFactoryInterface
{
	public DraderaTaskInterface getTask ( Properties taskProperties ) throws DraderaException;
}
