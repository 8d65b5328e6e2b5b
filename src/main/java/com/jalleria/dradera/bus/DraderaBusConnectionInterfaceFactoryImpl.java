/*
 * Builds a DraderaBusConnectionImpl from the given Properties, passing a null or incomplete
 * Properties straight back to the caller as the constructor's DraderaConfigurationException.
 */
package com.jalleria.dradera.bus;

import com.jalleria.dradera.api.DraderaConnectionInterface;
import com.jalleria.dradera.api.DraderaConnectionInterfaceFactory;
import com.jalleria.dradera.api.DraderaException;

import java.util.Properties;

public class DraderaBusConnectionInterfaceFactoryImpl extends DraderaConnectionInterfaceFactory
{
	public DraderaConnectionInterface getConnection ( Properties connectionProperties ) throws DraderaException 
	{
		return new DraderaBusConnectionImpl( connectionProperties );
	}
}
