package com.solvelio.dradera.sso.email;

import com.solvelio.dradera.sso.exception.SSOException;

/**
 * The custom exception thrown by the E-Mail component wrapping Java Mail exceptions.
 */
public class EmailSSOException extends SSOException {
	/**
	 * Serial version
	 */
	private static final long serialVersionUID = -6304012419971808512L;

	/**
	 * Creates a new instance of <code>EmailSSOException</code>.
	 */
    public EmailSSOException() {
        // Each constructor only forwards to the SSOException constructor with the same arguments.
        super();
    }

    /**
     * Creates a new instance of <code>EmailSSOException</code> with a message
     * @param msg the error message
     */
    public EmailSSOException(String msg) {
        // send() and validate() use this form, with the mail library message text or a fixed text,
        // so the cause is not kept.
        super(msg);
    }

    /**
     * Creates a new instance of <code>EmailSSOException</code> with a root cause
     * @param cause the root cause of this exception
     */
    public EmailSSOException(Throwable cause) {
        super(cause);
    }

    /**
     * Creates a new instance of <code>EmailSSOException</code> with a root cause
     * and error message
     * @param msg the error message
     * @param cause the root cause
     */
    public EmailSSOException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
