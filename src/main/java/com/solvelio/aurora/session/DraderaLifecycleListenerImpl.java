package com.solvelio.aurora.session;

/**
 * Dradera implementation of LifecycleListener
 */
public class DraderaLifecycleListenerImpl extends AbstractLifecycleListener {

    /**
     * Builds the Dradera tracker lazily, without synchronization.
     */
    protected SessionTracker getSessionTracker() {
        if (sessionTracker == null) sessionTracker = new DraderaSessionTrackerImpl();
        return sessionTracker;
    }

}
