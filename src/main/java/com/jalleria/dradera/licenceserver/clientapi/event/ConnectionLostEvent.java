package com.jalleria.dradera.licenceserver.clientapi.event;

/**
 * Indicates that the network connection to the licence server has been lost.
 * 
 */
public class ConnectionLostEvent extends LicensingEvent {
    /**
     * CTOR.
     */
    public ConnectionLostEvent() {
        // The id is what AbstractApiState.licensingEvent switches on to pick the connectionLost
        // handler.
        super(LicensingEventId.CONNECTION_LOST);
    }
}
