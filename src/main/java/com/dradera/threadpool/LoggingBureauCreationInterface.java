package com.dradera.threadpool;

/**
 * Creates a bureau. This interface is involved when a bureau is required to
 * manage the creation of worker threads.
 */
public interface LoggingBureauCreationInterface {

	/**
	 * Creates a new bureau to be managed by the creator of the interface
	 * 
	 * @param handlerMaster The object to clone to create worker threads
	 * @param startCount The minimum number of worker threads to start
	 * @param maxCount The maximum number of worker threads to handle
	 * 
	 * @return The newly created JobSourceInterface
	 */
	public JobSourceInterface createBureau(Worker handlerMaster, int startCount, int maxCount);

}
