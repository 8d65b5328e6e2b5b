package com.dradera.threadpool;

/**
 * Class for threads which need to run in their own thread for a period of
 * time then die.
 */

public abstract class OneShotWorker extends Worker {

    /**
     * Constructs a OneShotWorker
     */
    public OneShotWorker() {
    }

    /**
     * Constructs a OneShotWorker
     * 
     * @param g
     *            The Thread group
     * @param n
     *            The Name
     */
    public OneShotWorker(ThreadGroup g, String n) {
        super(g, n);
    }

    /**
     * Run method - just calls {@link #doJobbie()}
     */
    public void run() {
        try {
            // A single doJobbie call, so the thread ends after one job.
            doJobbie();
        } catch (InterruptedException ie) {
            // the worker simply ends
        }
    }

}
