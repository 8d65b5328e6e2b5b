/*
 * Checked exception for failed kernel creation, such as a factory in shutdown state, a duplicate
 * session, a failed launch or a failed connection wait.
 */
package com.jalleria.dradera.kernel;

public class DRADERAKernelCreationException extends Exception {

	private static final long serialVersionUID = 1L;

	public DRADERAKernelCreationException() {

	}
	public DRADERAKernelCreationException(String msg) {
		super(msg);
	}
	public DRADERAKernelCreationException(String msg, Throwable t) {
		super(msg,t);
	}

}
