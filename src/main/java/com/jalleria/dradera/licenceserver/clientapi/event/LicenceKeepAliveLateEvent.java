package com.jalleria.dradera.licenceserver.clientapi.event;

/**
 * Indicates that no keep alive message has been received within the expected
 * timeframe.
 *
 */
public class LicenceKeepAliveLateEvent extends LicensingEvent {
    /**
     * CTOR.
     */
    public LicenceKeepAliveLateEvent() {
        // Dispatched to licenceKeepAliveLate; in LicencedState this unlicenses the store and
        // closes the connection.
        super(LicensingEventId.Licence_KEEPALIVE_LATE);
    }
}
