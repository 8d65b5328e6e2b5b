package com.jalleria.dradera.pwtbot.comparison;

/**
 * Listener interface for comparison operations.
 *
 */
public interface IComparisonListener {

    /**
     * Lets the listener implementation know that a comparison is about to commence.
     */
    void comparing();
}
