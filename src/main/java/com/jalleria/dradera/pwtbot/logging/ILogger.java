package com.jalleria.dradera.pwtbot.logging;

/**
 * Minimal list view of a log: append-only use, with entries read back by index.
 */
public interface ILogger {

    /**
     * Returns the logEvent that has been set at the specified position in this list.
     * 
     * @see java.util.List#get(int)
     */
    LogEvent get(int index);

    /**
     * Appends the specified element to the end of this list.
     * 
     * @see java.util.List#add(java.lang.Object)
     */
    boolean add(LogEvent item);

    /**
     * Returns the number of elements in this list.
     * 
     * @see java.util.List#size()
     */
    int size();

}
