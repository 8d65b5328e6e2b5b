package com.dradera.threadpool;

import com.jalleria.utils.Log4jSupport;
import com.jalleria.utils.LoggingLevel;

import java.util.NoSuchElementException;
import java.util.Vector;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class LoggingBureau implements JobSourceInterface {

    protected static final Logger logger = LogManager.getLogger(LoggingBureau.class.getCanonicalName());    
    private static final String CLASSNAME = "LoggingBureau";
    private static final String LOG_CATEGORY = "Threadpool";
    
    /**
     * maxworkers, maximum number of workers
     */
    protected int maxWorkers = 1;

    /**
     * The jobs waiting to be processed
     */
    protected Vector<Job> jobs = new Vector<Job>();

    /**
     * The number of active workers
     */
    protected int activeCount = 0;

    /**
     * Returns the jobs.
     * 
     * @return Vector
     */
    public Vector<Job> getJobs() {
        return jobs;
    }

    /**
     * Return the next Job for a worker thread.
     * 
     * @return The next job for processing
     * 
     * @throws InterruptedException
     *             When the worker should stop.
     */
    public synchronized Job getJob() throws InterruptedException {
        // The caller stops counting as active while it waits, so activeCount counts only workers
        // busy on a job; it is restored once a job is taken.
        --activeCount;
        Job j = null;

        Log4jSupport.log(logger, LoggingLevel.DEBUG, LOG_CATEGORY, CLASSNAME, "getJob", "activeCount = " + activeCount);

        // Loops rather than waiting once, because a wakeup can arrive with the queue still empty.
        while (j == null) {
            try {
                Log4jSupport.log(logger, LoggingLevel.DEBUG, LOG_CATEGORY, CLASSNAME, "getJob", "jobs.firstElement()");

                j = jobs.firstElement();
            } catch (NoSuchElementException ne) {
                Log4jSupport.log(logger, LoggingLevel.DEBUG, LOG_CATEGORY, CLASSNAME, "getJob", "NoSuchElementException wait()");

                // Releases this bureau's lock while waiting; an interrupt here throws out with
                // activeCount left decremented.
                this.wait();
            }
        }

        Log4jSupport.log(logger, LoggingLevel.DEBUG, LOG_CATEGORY, CLASSNAME, "getJob", "jobs.removeElementAt(0)");
        // Removal happens under the same lock as the read, so two workers never take the same job.
        jobs.removeElementAt(0);
        ++activeCount;

        Log4jSupport.log(logger, LoggingLevel.DEBUG, LOG_CATEGORY, CLASSNAME, "getJob", "exit activeCount = " + activeCount);
        return j;
    }

    /**
     * Accept a Job for processing
     * 
     * @param j
     *            the Job to process
     */
    public synchronized void doJob(Job j) {
        Log4jSupport.log(logger, LoggingLevel.DEBUG, LOG_CATEGORY, CLASSNAME, "doJob", "jobs.addElement(job)");
        jobs.addElement(j);

        Log4jSupport.log(logger, LoggingLevel.DEBUG, LOG_CATEGORY, CLASSNAME, "doJob", "notify()");
        // Wakes a single waiting worker, matching the one job just queued.
        this.notify();        
        Log4jSupport.log(logger, LoggingLevel.DEBUG, LOG_CATEGORY, CLASSNAME, "doJob", "exit");
    }

    /**
     * Close the bureau.
     */
    public synchronized void close() {
        Log4jSupport.log(logger, LoggingLevel.DEBUG, LOG_CATEGORY, CLASSNAME, "close", "close()");        
    }

    /**
     * Called to tell the bureau that the worker thread has gone.
     * 
     * @param t the worker thread that has gone
     * @param j the Job the worker was processing
     */
    public void retire(Thread t, Job j) {
        Log4jSupport.log(logger, LoggingLevel.DEBUG, LOG_CATEGORY, CLASSNAME, "retire", "retire()");        
    }

    /**
     * Get the maximum number of workers the bureau will allow to be created.
     * 
     * @return the maximum number of worker the bureau is allowed.
     */
    public int getMaxWorkers() {
        Log4jSupport.log(logger, LoggingLevel.DEBUG, LOG_CATEGORY, CLASSNAME, "getMaxWorkers", "this.maxWorkers = " + maxWorkers);        
        return maxWorkers;
    }

    /**
     * Set the maximum number of workers
     * @param maxWorkers The new maximum number of workers
     */
    public void setMaxWorkers(int maxWorkers) {        
        Log4jSupport.log(logger, LoggingLevel.DEBUG, LOG_CATEGORY, CLASSNAME, "setMaxWorkers", "maxWorkers = " + maxWorkers);        
        // illegal max workers check (no workers!?) 
        if (maxWorkers > 0) {
            Log4jSupport.log(logger, LoggingLevel.DEBUG, LOG_CATEGORY, CLASSNAME, "setMaxWorkers", "this.maxWorkers = " + this.maxWorkers);        
            if (maxWorkers < this.maxWorkers) {
                // we need to do a scale back in the workers

                int numToRetire = this.maxWorkers - maxWorkers;
                Log4jSupport.log(logger, LoggingLevel.DEBUG, LOG_CATEGORY, CLASSNAME, "setMaxWorkers", "numToRetire = " + numToRetire);        
                for (int i = 1; i <= numToRetire; ++i) {
                    Log4jSupport.log(logger, LoggingLevel.DEBUG, LOG_CATEGORY, CLASSNAME, "setMaxWorkers", "doJob(new RetirementJob()) i = " + i);        
                    // One RetirementJob per surplus worker; e.g. lowering 5 to 3 queues 2, and
                    // each ends the worker that takes it.
                    this.doJob(new RetirementJob());
                }
            }
            // Set the actual workers number
            this.maxWorkers = maxWorkers;            
            Log4jSupport.log(logger, LoggingLevel.DEBUG, LOG_CATEGORY, CLASSNAME, "setMaxWorkers", "this.maxWorkers = maxWorkers = " + this.maxWorkers);            
        } else {
            Log4jSupport.log(logger, LoggingLevel.DEBUG, LOG_CATEGORY, CLASSNAME, "setMaxWorkers", "Trying to set MaxWorkers to " + maxWorkers + ".  How are we supposed to function with no workers?!");            
        }
        Log4jSupport.log(logger, LoggingLevel.DEBUG, LOG_CATEGORY, CLASSNAME, "setMaxWorkers", "exit maxWorkers = " + maxWorkers);        
    }
}
