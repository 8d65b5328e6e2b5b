/*
 * Contract for a gateway that runs a job and returns it, holds connection properties, and takes
 * its timeouts in milliseconds.
 */
package com.jalleria.gateway.api;

import java.util.Properties;

public interface GatewayInterface {
	public GatewayJobInterface run(GatewayJobInterface d) throws RequestException; 
	public Properties getProperties();
	public void setProperties(Properties p) throws IllegalArgumentException;
	public boolean gatewayOpen();
	public void terminate();
	public void setTimeoutMillis(long milliSecs);
	public void setBusIdleTimeoutMillis(long milliSecs);
}
