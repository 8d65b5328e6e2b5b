package com.jalleria.dradera.licenceserver.clientapi.event;

/**
 * Indicates that no licence request response has been received within the
 * expected timeframe.
 *
 */
public class LicenceRequestTimedOutEvent extends LicensingEvent {
    /**
     * CTOR.
     */
    public LicenceRequestTimedOutEvent() {
        // Dispatched to licenceRequestTimedOut, which in the base state only logs.
        super(LicensingEventId.LicenceREQUEST_TIMEOUT);
    }
}
