/*
 * Creates a gateway from the given properties; any failure is thrown.
 */
package com.jalleria.gateway.api;

import java.util.Properties;

public interface GatewayInterfaceFactoryInterface {
	public GatewayInterface getGateway(Properties p) throws Exception;
}
