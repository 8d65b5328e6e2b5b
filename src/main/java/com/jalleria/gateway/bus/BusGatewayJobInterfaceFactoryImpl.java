/*
 * Creates a bus job from the given properties; the job constructor throws IllegalArgumentException
 * if required keys are missing.
 */
package com.jalleria.gateway.bus;

import com.jalleria.gateway.api.GatewayJobInterface;
import com.jalleria.gateway.api.GatewayJobInterfaceFactory;

import java.util.Properties;

public class BusGatewayJobInterfaceFactoryImpl extends
		GatewayJobInterfaceFactory {
	public GatewayJobInterface getGatewayJob(Properties p) throws Exception {
		return new BusGatewayJobImpl(p);
	}
}
