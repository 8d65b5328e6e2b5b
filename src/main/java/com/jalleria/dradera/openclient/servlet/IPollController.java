/*
 * Poll settings: read timeout, a growing delay, reset and state.
 */
package com.jalleria.dradera.openclient.servlet;

public interface IPollController {

    int getReadTimeout();
    void reset();
    void incDelay();
    int getDelay();
    boolean isPolling();
    
}
