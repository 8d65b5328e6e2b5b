package com.dradera.threadpool;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Class for threads which wish to run in their own thread for a period of
 * time and also wish to timeout if they receive no job for that period of time
 */
public abstract class IdleTimeoutWorker extends Worker {

    /**
     * Default idle timeout (10 minutes)
     */
    public static final int DEFAULT_WORKER_IDLE_TIMEOUT = 600000;

    /**
     * Timer used for idle timeouts
     */
    protected static Timer WorkerTimer = new Timer(true);

    /**
     * Timer Task for the timeout
     */
    protected TimerTask timeoutTask = null;

    /**
     * idleTimeout, the number of milliseconds a thread will be kept alive
     * waiting for a job.
     */
    protected int idleTimeout = DEFAULT_WORKER_IDLE_TIMEOUT;

    /**
     * Constructs an IdleTimeoutWorker
     */
    public IdleTimeoutWorker() {
    }

    /**
     * Constructs an IdleTimeoutWorker
     * 
     * @param g
     *            The Thread group
     * @param n
     *            The Name
     */
    public IdleTimeoutWorker(ThreadGroup g, String n) {
        super(g, n);
    }

    /**
     * Whether this worker thread honours the timer or not
     * @return always false here
     */
    public boolean honourTimer() {
        return false;
    }

    /**
     * Timeout handler
     */
    protected abstract void idleTimeout();

    /**
     * Cancel the timer
     */
    public void cancelTimer() {
        if (timeoutTask != null) {
            timeoutTask.cancel();
            timeoutTask = null;
        }
    }

    /**
     * Tell if timer is running
     * 
     * @return true if timerTask is not null, otherwise false.
     */
    public boolean hasTimerRunning() {
        return (timeoutTask != null);
    }

    /**
     * Reset the timer
     */
    public void resetTimer() {
        // Cancelling first keeps at most one pending task per worker; without it an earlier task
        // would still fire.
        cancelTimer();
        timeoutTask = new IdleWorkerTimeoutTask(this);
        // The task is scheduled once, not repeated, so it fires a single time idleTimeout ms after
        // the last reset unless cancelled or reset first.
        WorkerTimer.schedule(timeoutTask, idleTimeout);
    }

    /**
     * Set the idleTimeout number of milliseconds a thread will be kept alive awaiting a job.
     * 
     * <p>
     * This will reset the timer immediately if there is a timer running
     * </p>
     * 
     * @param ito
     *            idletimeout, in milliseconds
     */
    public void setIdleTimeout(int ito) {
        idleTimeout = ito;
        // Only a running timer is restarted with the new value; an idle worker keeps no timer
        // until resetTimer is called.
        if (timeoutTask != null) {
            resetTimer();
        }
    }

    /**
     * Get the idle timeout
     * @return the number of milliseconds a thread will be kept alive awaiting a job.
     */
    public int getIdleTimeout() {
        return idleTimeout;
    }

    class IdleWorkerTimeoutTask extends java.util.TimerTask {
        protected IdleTimeoutWorker worker = null;
        public IdleWorkerTimeoutTask(IdleTimeoutWorker w) {
            worker = w;
        }
        public void run() {
            if(worker != null) {
                // Runs on the shared Timer thread, not the worker thread, so idleTimeout
                // implementations must not block long or every other worker's timeout is delayed.
                worker.idleTimeout();
            }
        }
    }
    
}
