package com.jalleria.gateway.bus;

/**
 * The properties a bus gateway and a bus gateway job must be given
 */
public interface BusGatewayConstants {
	/**
	 * final fixes only the array references; callers must leave the elements unchanged.
	 */
	public static final String[] GATEWAY_PROPS = { "machine", "port", "env", "systemUserId", "systemPassword", "encoding" };
	public static final String[] JOB_PROPS = { "coDiv", "operId", "operPassword", "taskName" };
}
