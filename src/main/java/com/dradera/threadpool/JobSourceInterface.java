package com.dradera.threadpool;

/**
 * Interface for getting Jobs from and giving Jobs to a bureau (thread pool)
 */
public interface JobSourceInterface {

    /**
     * Creates the initial worker threads
     */
    void createWorkers();

    /**
     * Return the next Job for a worker thread.
     * 
     * @return The next job for processing
     * 
     * @throws InterruptedException
     *             When the worker should stop.
     */
    Job getJob() throws InterruptedException;

    /**
     * Accept a Job for processing
     * 
     * @param job
     *            The Job to process
     */
    void doJob(Job job);

    /**
     * Close the bureau.
     */
    void close();

    /**
     * Called to tell the bureau that the worker thread has gone.
     * 
     * @param w
     *            the worker thread that has gone
     * @param j
     *            the Job the worker was processing
     */
    void retire(Thread w, Job j);

    /**
     * Get the maximum number of workers the bureau will allow to be created.
     * 
     * @return the maximum number of workers a bureau is allowed.
     */
    int getMaxWorkers();

    /**
     * Set the maximum number of workers the bureau is allowed to create.
     * @param maxWorkers The maximum number of workers
     */
    void setMaxWorkers(int maxWorkers);
}
