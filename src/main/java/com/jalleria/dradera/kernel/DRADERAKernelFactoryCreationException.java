package com.jalleria.dradera.kernel;

/**
 * {@link DRADERAKernelFactoryInterface} creation exception.
 * 
 */
public class DRADERAKernelFactoryCreationException extends Exception {

	/**
	 * Raised when the kernel factory cannot be built from its configuration.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Constructs a new exception with {@code null} as its detail message. 
	 */
	public DRADERAKernelFactoryCreationException() {
	}

	/**
	 * Constructs a new exception with the specified detail message.
	 * 
	 * @param message
	 *            The detail message.
	 */
	public DRADERAKernelFactoryCreationException(String message) {
		super(message);
	}

	/**
	 * Constructs a new exception with the specified detail message and cause.
	 * 
	 * @param message
	 *            the detail message.
	 * @param cause
	 *            the cause.
	 */
	public DRADERAKernelFactoryCreationException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * Constructs a new exception with the specified cause and a detail message of (cause==null ? null : cause.toString()).
	 * 
	 * @param cause
	 *            the cause, may be null.
	 */
	public DRADERAKernelFactoryCreationException(Throwable cause) {
		super(cause);
	}

}
