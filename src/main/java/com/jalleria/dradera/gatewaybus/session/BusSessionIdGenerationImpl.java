/*
 * Issues session ids 1, 2, 3 and so on, one per call; synchronization keeps concurrent callers
 * from getting the same value.
 */
package com.jalleria.dradera.gatewaybus.session;

public class BusSessionIdGenerationImpl implements BusSessionIdGenerationInterface {
	
	protected int sessionId = 1;
	
	public BusSessionIdGenerationImpl(){
		
		sessionId = 1;
		
	}

	public synchronized int getSessionId() {
		return sessionId++;
	}

}
