/*
 * Builds a DraderaBusTaskImpl from the given Properties; a null argument or a missing TASK_PROPS
 * key comes back as the constructor's DraderaConfigurationException.
 */
package com.jalleria.dradera.bus;

import com.jalleria.dradera.api.DraderaException;
import com.jalleria.dradera.api.DraderaTaskInterface;
import com.jalleria.dradera.api.DraderaTaskInterfaceFactory;

import java.util.Properties;

public class DraderaBusTaskInterfaceFactoryImpl extends DraderaTaskInterfaceFactory 
{
	public DraderaBusTaskInterfaceFactoryImpl () 
	{
		super ();
	}
	
	public DraderaTaskInterface getTask ( Properties taskProperties ) throws DraderaException  
	{
		return new DraderaBusTaskImpl ( taskProperties );
	}
}
