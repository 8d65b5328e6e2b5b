package com.dradera.threadpool;

import java.util.Hashtable;
import java.util.Observable;
import java.util.Observer;

/**
 * A OneShotBureau is a job source and a thread manager that
 * creates a worker thread for each job; the worker executes
 * a single job then terminates.
 */

public class OneShotLoggingBureau extends LoggingBureau implements Observer, JobSourceInterface, LoggingBureauCreationInterface {

	protected Worker cloneMaster;
	protected Hashtable<Job, Worker> activeThreads = new Hashtable<Job, Worker>();

    /**
     * Constructs a one shot bureau
     */
	public OneShotLoggingBureau() {}
	
	/**
	 * OneShotLoggingBureau Constructor.
	 *
	 * @param   handlerMaster  The Worker to clone for each job
	 * @param   startCount     The number of workers to create on startup (unused)
	 * @param   maxCount       The maximum number of workers allowed (unused)
	 */
	public OneShotLoggingBureau(Worker handlerMaster, int startCount, int maxCount) {
            cloneMaster = handlerMaster;
	}

	/**
	 * Get the active threads
	 * @return The active threads
	 */
	public Hashtable<Job, Worker> getActiveThreads() {
		return activeThreads;
	}
	

	/**
	 * Starts a new worker for the job and queues the job.
     * @override superclass - LoggingBureau.doJob(Job)
	 */

	public synchronized void doJob(Job j) {
		// The bureau observes the job so update removes it from activeThreads when the worker
		// calls notifyObservers on completion.
		j.addObserver(this);
		// One fresh clone per job; no limit on the number of workers is applied.
		Worker w = (Worker) cloneMaster.clone();
		w.setJobSource(this);
		w.setDaemon(true);
		w.start();
		// Registered before the job is queued, so update or retire for this job always finds an
		// entry to remove.
		activeThreads.put(j, w);
		super.doJob(j);
	}
	
    /**
     * Creates a new bureau to be managed by this bureau
     * 
     * @param handlerMaster The object to clone to create worker threads
     * @param startCount The minimum number of worker threads to start
     * @param maxCount The maximum number of worker threads to handle
     * 
     * @return The newly create JobSourceInterface
     */
    public JobSourceInterface createBureau(Worker handlerMaster, int startCount, int maxCount) {
    	return new OneShotLoggingBureau(handlerMaster, startCount, maxCount);
    }

    /**
     * Create the workers
     */
    public void createWorkers() {}

	/**
	 * Removes the observed job from the set of active jobs
	 *
	 * @param   o            The Job in question
	 * @param   arg          argument passed to <code>notifyObservers</code>
	 * @see java.util.Observer
	 */
    public synchronized void update(Observable o, Object arg) {    
        activeThreads.remove(o);
    }
    
    /**
     * Close the bureau
     */
    public synchronized void close() {cloneMaster = null; activeThreads = new Hashtable<Job, Worker>(); }
    
    /**
     * Called to tell the bureau that the worker thread has gone.
     * 
     * @param t the worker thread that has gone
     * @param j the Job the worker was processing
     */
    public void retire(Thread t, Job j) {
        // j is null when the worker failed before getting a job; Hashtable rejects null keys.
        if(j != null) {
            activeThreads.remove(j);
        }
    }
}
