/*
 * Checked exception with an optional message and cause; each constructor passes its arguments
 * unchanged to the matching Exception constructor.
 */
package com.jalleria.dradera.kernel;

public class DRADERAKernelRunningException extends Exception {

	private static final long serialVersionUID = 1L;

    public DRADERAKernelRunningException() {

        super();
    }


    /**
     * @param message
     */
    public DRADERAKernelRunningException(String message) {

        super(message);
    }


    /**
     * @param message
     * @param cause
     */
    public DRADERAKernelRunningException(String message, Throwable cause) {

        super(message, cause);
    }


    /**
     * @param cause
     */
    public DRADERAKernelRunningException(Throwable cause) {

        super(cause);
    }

}
