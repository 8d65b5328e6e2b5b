package com.jalleria.dradera.kernel;

/**
 * DRADERA kernel exception to handle problems with task executions
 * 
 *
 */
public class DRADERAKernelExecTaskException extends Exception {

	/**
	 * Raised when a task cannot be executed on a kernel.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * default constructor
	 */
	public DRADERAKernelExecTaskException() {
		super();
	}
	
	/**
	 * auxiliary constructor
	 */
	public DRADERAKernelExecTaskException(String msg) {
		// Carries a message only, with no cause.
		super(msg);
	}
	
	/**
	 * auxiliary constructor
	 */
	public DRADERAKernelExecTaskException(Throwable cause) {
		// Wraps an underlying cause, taking its text as the message.
		super(cause);
	}
	
	/**
	 * auxiliary constructor
	 */
	public DRADERAKernelExecTaskException(String msg, Throwable cause) {
		super(msg, cause);
	}


}
