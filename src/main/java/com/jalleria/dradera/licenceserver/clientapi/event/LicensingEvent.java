package com.jalleria.dradera.licenceserver.clientapi.event;

/**
 * Represents an event relating to the receipt or non-receipt of a valid licence.
 *
 */
public abstract class LicensingEvent {
    /** The event id. */
    private final int id;

    /**
     * CTOR.
     *
     * @param id The id of the event.
     */
    public LicensingEvent(final int id) {
        // Ids are the LicensingEventId constants; no check is made, so an unknown id is ignored by
        // the base dispatcher.
        this.id = id;
    }

    /**
     * Return the id of the event.
     *
     * @return The id.
     */
    public int getId() {
        return this.id;
    }
}
