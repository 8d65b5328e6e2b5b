package com.solvelio.aurora.common.dto;

import java.io.Serializable;
import java.util.UUID;

/**
 * Abstract class provides default capabilities for all Aurora Web DTOs
 */
public abstract class AbstractWebDTO implements Serializable {

    /**
     * The UID is a unique identifier, it is autonamically assiged when an AbstarctWebDTO is inititalized.
     */
    private String uid;
    private static final long serialVersionUID = 4167626404801409390L;

    /**
     * Constructor
     * Default constructor generates a UUID for this instance.
     */
    protected AbstractWebDTO() {
        // Each instance gets a fresh random UID, so two DTOs with identical fields are still not
        // equal. A copy made by deserialization keeps the UID and stays equal.
        this.uid = UUID.randomUUID().toString();
    }

    /**
     * Overrides the <code>equals</code> method of <code>Object</code> to provide a UUID based equality feature.
     *
     * @param o - The object to compare.
     * @return <code>true</code> if the UUIDs are identical.
     */
    @Override
    public boolean equals(Object o) {

        if (this == o) {
            return true;
        }

        if (!(o instanceof AbstractWebDTO)) {
            return false;
        }

        AbstractWebDTO webDto = (AbstractWebDTO) o;
        // Equality and hashCode depend only on uid, so subclass fields play no part. This keeps
        // instances stable as keys in hashed collections while their fields change.
        return this.uid.equals(webDto.uid);
    }

    /**
     * Overrides the <code>hashCode</code> method of <code>Object</code> (required for UUID based equality feature)
     *
     * @returns the object hashcode.
     */
    @Override
    public int hashCode() {
        return uid.hashCode();
    }

    /**
     * Overrides the <code>toString</code> method of <code>Object</code>
     *
     * @returns the string representation of this object.
     */
    @Override
    public abstract String toString();

    /**
     * Get the uid.
     *
     * @return the uid.
     */
    public String getUid() {
        return uid;
    }
}
