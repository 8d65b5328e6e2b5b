package com.jalleria.utils.pool;

/**
 * A pool exception
 * 
 */
public class PoolException extends Exception {

	/**
	 * Constructor
	 */
	public PoolException() {
		// Creates an exception with no detail message.
		super();
	}

	/**
	 * Constructor
	 * @param message
	 */
	public PoolException(String message) {
		super(message);
	}

}
