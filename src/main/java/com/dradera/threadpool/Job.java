package com.dradera.threadpool;

import java.util.Observable;
import java.util.Observer;

/**
 * A unit of work handed to a worker thread. The job carries a resource for the worker and
 * notifies its observers (the bureau or server that queued it) when the worker has finished.
 */
public class Job extends Observable {

    protected Object jobResource;

    /**
     * Epoch milliseconds; 0 until markStartTime is called.
     */
    protected long startTime;

    protected long completionTime;

    /**
     * Create a job
     * @param jobResource the resource the worker processes
     * @param o observer told when the job completes, may be null
     */
    public Job(Object jobResource, Observer o) {
        this.jobResource = jobResource;
        if (o != null) {
            addObserver(o);
        }
    }

    public Object getJobResource() {
        return jobResource;
    }

    public void markStartTime() {
        startTime = System.currentTimeMillis();
    }

    /**
     * Record the completion time and mark the job changed, so the following notifyObservers
     * reaches the observers.
     */
    public void markCompletionTime() {
        completionTime = System.currentTimeMillis();
        // Without setChanged, Observable's notifyObservers does nothing, so the observer would
        // never hear of completion. Calling notifyObservers is left to the caller.
        setChanged();
    }

    public long getStartTime() {
        return startTime;
    }

    public long getCompletionTime() {
        return completionTime;
    }
}
