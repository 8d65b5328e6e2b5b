package com.dradera.threadpool;

/**
 * Class for threads which wish to run frequently, but not all the time.
 */
public abstract class Worker extends Thread {
    /**
     * The Job Source
     */
    protected JobSourceInterface jobSource;

    /**
     * If this is to be true, when the thread is interrupted, it will die.
     */
    protected boolean exitOnInterrupt = false;

    /**
     * If this is to be true, after the next job, the thread will die.
     */
    protected boolean retired = false;

    /**
     * The job currently being run
     */
    protected Job job;


    /**
     * Constructs a Worker
     */
    public Worker() {
    }

    /**
     * Constructs a Worker
     * @param g the thread group to which this Thread should be assign
     * @param n the name to which this Thread should be assign
     */
    public Worker(ThreadGroup g, String n) {
        super(g, n);
    }

    /**
     * Get the job currently being run.
     * @return the job
     */
    public Job getJob() {
        return job;
    }

    /**
     * Set the job currently being run.
     * @param job The job to set.
     */
    public void setJob(Job job) {
        this.job = job;
    }

    /**
     * Set whether the thread should exit if interrupted.
     * @param b If true, thread should exit when interrupted
     */
    public void setExitOnInterrupt(boolean b) {
        exitOnInterrupt = b;
    }

    /**
     * Set the job source to get jobs from
     * @param jobSource The job source
     */
    public void setJobSource(JobSourceInterface jobSource) {
        this.jobSource = jobSource;
    }

    /**
     * Thread Holder.  Keeps the thread alive and call doJobbie.
     */
    public void run() {
        // The outer loop restarts the job loop after an interrupt unless exitOnInterrupt is set.
        for (;;) {
            try {
                do {
                    doJobbie();
                } while (!retired);
                break;
            } catch (InterruptedException ie) {
                if (exitOnInterrupt)
                    break;
            }
        }
    }

    /**
     * Get a job to be worked on.
     */
    protected void doJobbie() throws InterruptedException {
        Job j = null;
        try {
            j = jobSource.getJob();
            if (j instanceof RetirementJob) {
                // A RetirementJob is handled as an interrupt, so it ends the thread only when
                // exitOnInterrupt is true.
                throw (new InterruptedException());
            }
            j.markStartTime();                        
            setJob(j);
            doit(j);

        } catch (InterruptedException ie) {
            if (exitOnInterrupt)
                throw ie;
        } catch (Throwable tb) {
            // catch everything here.
            tb.printStackTrace();

            String s = tb.getMessage();
            if (s == null || s.length() == 0 || s.equals("null")) {
                s = tb.toString();
            }

            // After any other failure the worker reports itself gone and stops looping once run
            // sees retired.
            jobSource.retire(this, j);
            retired = true;
        } finally {
            // Observers are notified on success, failure and retirement alike, once a job was
            // taken.
            if (j != null) {
                j.markCompletionTime();
                j.notifyObservers();
            }
            job = null;            
            setJob(job);            
        }
    }

    /**
     * Does the job.
     * @param j The job to perform
     */
    public abstract void doit(Job j);

    /**
     * Clone this worker
     */
    public abstract Object clone();

    /**
     * Whether this worker thread honours the timer or not
     * @return always true here
     */
    public boolean honourTimer() {
        return true;
    }
    
}
