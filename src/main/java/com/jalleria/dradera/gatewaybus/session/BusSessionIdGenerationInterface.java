package com.jalleria.dradera.gatewaybus.session;

/**
 * Bus Session Id Generation Interface
 * Defines behaviour required by classes returning DRADERA Gateway Bus session Ids.
 *
 */
public interface BusSessionIdGenerationInterface {
	
	/**
	 * Returns next session Id
	 * @return the next session Id
	 */
	public int getSessionId();

}
