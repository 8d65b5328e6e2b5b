package com.jalleria.dradera.licenceserver.clientapi.event;

/**
 * Indicates that a licence update has been received.
 * 
 */
public class LicenceUpdateEvent extends LicensingEvent {
    /**
     * CTOR.
     */
    public LicenceUpdateEvent() {
        // Dispatched to licenceUpdate; LicencedState treats every update as a keep alive.
        super(LicensingEventId.Licence_UPDATE);
    }
}
