package com.jalleria.utils.pool;

/**
 * A pool size exception indicating that the pool is already at maximum size
 * 
 */
public class PoolSizeException extends PoolException {

	/**
	 * Constructor
	 */
	public PoolSizeException() {
		// Thrown by SizedPool.createItem when the pool already holds maxPoolSize items.
		super();
	}

	/**
	 * Constructor
	 * @param message
	 */
	public PoolSizeException(String message) {
		super(message);
	}

}
