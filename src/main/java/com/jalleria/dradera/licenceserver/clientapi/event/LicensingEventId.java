package com.jalleria.dradera.licenceserver.clientapi.event;

/**
 * Enumeration of valid licensing events.
 * 
 */
public interface LicensingEventId {
    /** Connection to the licence server lost. */
    int CONNECTION_LOST = 0;
    /** Licence request timed out. */
    int LicenceREQUEST_TIMEOUT = 1;
    /** Licence update received. */
    int Licence_UPDATE = 2;
    /** Call to close() recieved. */
    int STATE_EXIT = 3;
    /** Licence keep alive has not arrived within the timeout period. */
    int Licence_KEEPALIVE_LATE = 4;
}
