package com.jalleria.dradera.kernel;

/**
 * {@link Exception} to use with {@link DRADERAKernelExecutableInterface}
 */
public class DRADERAKernelExecutableException extends Exception {

	/**
	 * Raised when the kernel process cannot be started or exits straight away.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * default constructor
	 */
	public DRADERAKernelExecutableException() {
		super();
	}
	
	/**
	 * auxiliary constructor
	 */
	public DRADERAKernelExecutableException(String msg) {
		// Carries a message only, with no cause.
		super(msg);
	}
	
	/**
	 * auxiliary constructor
	 */
	public DRADERAKernelExecutableException(Throwable cause) {
		// Wraps an underlying cause, taking its text as the message.
		super(cause);
	}
	
	/**
	 * auxiliary constructor
	 */
	public DRADERAKernelExecutableException(String msg, Throwable cause) {
		super(msg, cause);
	}

}
