package com.dradera.threadpool;

/**
 * The job that tells the worker taking it to stop.
 */
public class RetirementJob extends Job {

    public RetirementJob() {
        // No resource and no observer, so nothing is notified when it completes.
        super(null, null);
    }
}
