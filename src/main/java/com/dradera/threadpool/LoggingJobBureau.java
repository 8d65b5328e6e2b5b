package com.dradera.threadpool;

import com.jalleria.utils.Log4jSupport;
import com.jalleria.utils.LoggingLevel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * A Bureau is a job source and a thread manager that
 * creates worker threads on demand up to a configurable
 * maximum number */

public class LoggingJobBureau extends LoggingBureau implements JobSourceInterface, LoggingBureauCreationInterface {

    protected static final Logger logger = LogManager.getLogger(LoggingJobBureau.class.getCanonicalName());    
    private static final String CLASSNAME = "LoggingJobBureau";
    private static final String LOG_CATEGORY = "Threadpool";
    
    protected final int MIN_START = 1;
    
    protected Worker cloneMaster;

    protected int workerCount;

    protected int numberToStart = 0;

    protected int initialWorkers;

    protected boolean closed = false;
    
    /**
     * Default constructor for a LoggingJobBureau
     */
    public LoggingJobBureau() {}
    
    /**
	 * LoggingJobBureau Constructor. Any workers created will be created by cloning the worker.
	 *
	 * @param   worker          The cloneMaster
	 * @param   start           How many workers to create at startup
	 * @param   max             maxWorkers If 0, the maximum number will be Integer.MAX_VALUE.
	 *                          Otherwise, it will be the set number.
	 */
    public LoggingJobBureau(Worker worker, int start, int max) {
    	cloneMaster = worker;
    	workerCount = 0;
    	// A max of 0 means no limit.
    	if (max == 0) {
    		maxWorkers = Integer.MAX_VALUE;
    	} else {
    		maxWorkers = max;
    	}
        //initial workers is the number asked, or MIN_START, which ever is higher
        initialWorkers = Math.max(start, MIN_START);
    	// numberToStart is the number asked, or max workers... which ever lower, but never lower than MIN_START
        numberToStart = Math.min(start, maxWorkers);
        numberToStart = Math.max(numberToStart, MIN_START);
    }

    /**
     * Spawns the initial worker threads.
     */
    public void createWorkers() {
        Log4jSupport.log(logger, LoggingLevel.DEBUG, LOG_CATEGORY, CLASSNAME, "createWorkers", "numberToStart = " + numberToStart);
    	// Post-decrement runs the body exactly numberToStart times and leaves the field at -1.
    	while (numberToStart-- > 0) {
    		Log4jSupport.log(logger, LoggingLevel.DEBUG, LOG_CATEGORY, CLASSNAME, "createWorkers", "addWorker() numberToStart = " + numberToStart);
    		addWorker();
    	}
        Log4jSupport.log(logger, LoggingLevel.DEBUG, LOG_CATEGORY, CLASSNAME, "createWorkers", "exit numberToStart = " + numberToStart);
    }
    
    /**
     * Spawns a worker thread.
     */
    protected void addWorker() {
    	Log4jSupport.log(logger, LoggingLevel.DEBUG, LOG_CATEGORY, CLASSNAME, "addWorker", "workerCount = " + workerCount + " maxWorkers = " + maxWorkers);
        // Requests beyond maxWorkers are refused, so the pool never grows past it.
        if (workerCount < maxWorkers) {
        	Log4jSupport.log(logger, LoggingLevel.DEBUG, LOG_CATEGORY, CLASSNAME, "addWorker", "cloneMaster.clone()");
            Worker w = (Worker) cloneMaster.clone();
            Log4jSupport.log(logger, LoggingLevel.DEBUG, LOG_CATEGORY, CLASSNAME, "addWorker", "setExitOnInterrupt(true)");
            w.setExitOnInterrupt(true);
            Log4jSupport.log(logger, LoggingLevel.DEBUG, LOG_CATEGORY, CLASSNAME, "addWorker", "setJobSource()");
            w.setJobSource(this);
            Log4jSupport.log(logger, LoggingLevel.DEBUG, LOG_CATEGORY, CLASSNAME, "addWorker", "setDaemon(true)");
            w.setDaemon(true);
            Log4jSupport.log(logger, LoggingLevel.DEBUG, LOG_CATEGORY, CLASSNAME, "addWorker", "start()");            
            w.start();
            workerCount++;
            // A new worker counts as active until its first getJob call decrements activeCount.
            activeCount++;
            Log4jSupport.log(logger, LoggingLevel.DEBUG, LOG_CATEGORY, CLASSNAME, "addWorker", 
                    "workerCount = " + workerCount + " activeCount = " + activeCount);            
        } else {
            Log4jSupport.log(logger, LoggingLevel.DEBUG, LOG_CATEGORY, CLASSNAME, "addWorker", 
                    "request to add worker refused, workerCount = " + workerCount + " maxWorkers = " + maxWorkers);            
        }
        Log4jSupport.log(logger, LoggingLevel.DEBUG, LOG_CATEGORY, CLASSNAME, "addWorker", "exit");
    }

    
    /**
     * Get the job to process.
     * @return the job to process
     * 
     * @override superclass - LoggingBureau.getJob()
     */
    public synchronized Job getJob() throws InterruptedException {
        Log4jSupport.log(logger, LoggingLevel.DEBUG, LOG_CATEGORY, CLASSNAME, "getJob", "workerCount = " + workerCount + " maxWorkers = " + maxWorkers);
        Job j = super.getJob();
    	if (j instanceof RetirementJob) {
            // The worker that takes a RetirementJob ends, so it is dropped from the count here.
            --workerCount;
    	}
    	return j;
    }
    
    /**
     * Process the Job passed in.
     * @param j Job to process
     * 
     * @override superclass - LoggingBureau.doJob(Job)
     */
    public synchronized void doJob(Job j) {
        Log4jSupport.log(logger, LoggingLevel.DEBUG, LOG_CATEGORY, CLASSNAME, "doJob", 
                "workerCount = " + workerCount + " activeCount = " + activeCount + 
                " (jobs.size()+1) = " + (jobs.size() + 1) + " closed = " + closed);            
    	// Idle workers are workerCount minus activeCount; a new worker is added when they would be
    	// fewer than the queued jobs including this one. Example: 3 workers, 2 active, 1 queued
    	// gives 1 < 2, so one is added.
    	if (((workerCount - activeCount) < (jobs.size() + 1)) && !closed) {
            Log4jSupport.log(logger, LoggingLevel.DEBUG, LOG_CATEGORY, CLASSNAME, "doJob", 
                    "addWorker() workerCount - activeCount = " + (workerCount - activeCount)+ " jobsSize = " + jobs.size());            
    		addWorker();
    	}
        Log4jSupport.log(logger, LoggingLevel.DEBUG, LOG_CATEGORY, CLASSNAME, "doJob", 
                "Process the job we were asked to process");                    	
    	super.doJob(j);
        Log4jSupport.log(logger, LoggingLevel.DEBUG, LOG_CATEGORY, CLASSNAME, "doJob", "exit");                        
    }
    
    /**
     * Creates a new bureau to be managed by this bureau
     * 
     * @param handlerMaster
     *            The object to clone to create worker threads
     * @param startCount
     *            The minimum number of worker threads to start
     * @param maxCount
     *            The maximum number of worker threads to handle
     * 
     * @return The newly create JobSourceInterface
     */
    public JobSourceInterface createBureau(Worker handlerMaster, int startCount, int maxCount) {
        return new LoggingJobBureau(handlerMaster, startCount, maxCount);
    }

    /**
	 * Close the bureau. No further workers are added, and a retirement job
	 * is queued twice for each worker.
	 */
    public synchronized void close() {
    	closed = true;
        Log4jSupport.log(logger, LoggingLevel.DEBUG, LOG_CATEGORY, CLASSNAME, "close", "cloneMaster.setExitOnInterrupt(true)");
    	// The clone master is itself started as a worker on close, so it too takes jobs, including
    	// the retirement jobs queued below.
    	cloneMaster.setExitOnInterrupt(true);
        Log4jSupport.log(logger, LoggingLevel.DEBUG, LOG_CATEGORY, CLASSNAME, "close", "cloneMaster.setJobSource(this)");    	
    	cloneMaster.setJobSource(this);
        Log4jSupport.log(logger, LoggingLevel.DEBUG, LOG_CATEGORY, CLASSNAME, "close", "cloneMaster.setDaemon(true)");    	
    	cloneMaster.setDaemon(true);
        Log4jSupport.log(logger, LoggingLevel.DEBUG, LOG_CATEGORY, CLASSNAME, "close", "cloneMaster.start()");    	
    	cloneMaster.start();
        Log4jSupport.log(logger, LoggingLevel.DEBUG, LOG_CATEGORY, CLASSNAME, "close", "(workerCount*2) = " + workerCount*2);
        // Twice workerCount RetirementJobs are queued. Because closed is already true, doJob adds
        // no workers while queuing them.
        for (int j = 0; j < workerCount*2; j++) {
            Log4jSupport.log(logger, LoggingLevel.DEBUG, LOG_CATEGORY, CLASSNAME, "close", "doJob(new RetirementJob()) j = " + j);
    		doJob(new RetirementJob());
    	}
        Log4jSupport.log(logger, LoggingLevel.DEBUG, LOG_CATEGORY, CLASSNAME, "close", "exit");
    }

    /**
     * Called to tell the bureau that the worker thread has gone.
     * 
     * @param w the worker thread that has gone
     * @param j the Job the worker was processing
     */
    public void retire(Thread w, Job j) {
    	--workerCount;
    }

    /**
     * Set the maximum number of workers
     * @param maxw The new maximum number of workers
     *
     * @override superclass - LoggingBureau.setMaxWorkers(int)
     */
    public synchronized void setMaxWorkers(int maxw) {
        if (maxw < workerCount) {
            // we need to do a scale back in the workers
            int numToRetire = workerCount - maxw;	
            // Scale-back never goes below initialWorkers; e.g. 6 workers, initialWorkers 4, maxw 2
            // retires 2 and sets maxWorkers to 4.
            if ((workerCount - numToRetire) < initialWorkers) {
                numToRetire = workerCount - initialWorkers;
                maxw = initialWorkers;	
            }
            for (int i = 1; i <= numToRetire; ++i) {
                doJob(new RetirementJob());
            }
        }
        maxWorkers = maxw;
    }
}
