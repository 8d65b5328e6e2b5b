package com.jalleria.dradera.openclient.abstractmodel;

/** Interface for a visitor pattern. */
public interface IMTItemActionTypeVisitor {
    /**
     * Single callback run for the chosen action type.
     */
    void logic();
}
