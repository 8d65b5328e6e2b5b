/*
 * Default task factory implementation: each getTask call builds a new bus task from the given
 * connection and operator properties.
 */
package com.jalleria.gateway.bus;

import com.dradera.proivbus.DraderaBusProperties;
import com.dradera.proivbus.DraderaBusTask;
import com.dradera.proivbus.DraderaBusTaskInterface;

public class DraderaBusTaskInterfaceFactoryImpl extends
		DraderaBusTaskInterfaceFactory {

	public DraderaBusTaskInterface getTask(DraderaBusProperties taskProperties)
			throws Exception {
		return new DraderaBusTask(taskProperties);
	}
}
