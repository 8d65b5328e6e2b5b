/*
 * Creates a gateway job from the given properties; any failure is thrown.
 */
package com.jalleria.gateway.api;

import java.util.Properties;

public interface GatewayJobInterfaceFactoryInterface {
	public GatewayJobInterface getGatewayJob(Properties p) throws Exception;
}
