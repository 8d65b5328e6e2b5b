/*
 * Contract for building a bus task from task properties; implementations may throw any exception.
 */
package com.jalleria.gateway.bus;

import com.dradera.proivbus.DraderaBusProperties;
import com.dradera.proivbus.DraderaBusTaskInterface;

public interface DraderaBusTaskInterfaceFactoryInterface {
	public DraderaBusTaskInterface getTask(DraderaBusProperties taskProperties)
			throws Exception;

}
