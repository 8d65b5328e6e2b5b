package com.jalleria.dradera.licenceserver.clientapi.event;

/**
 * Listener interface for recieving licensing events.
 * 
 */
public interface LicensingEventListener {
    /**
     * Handles a Licensing event.
     * 
     * @param event The event to be handled.
     */
    void licensingEvent(final LicensingEvent event);
}
