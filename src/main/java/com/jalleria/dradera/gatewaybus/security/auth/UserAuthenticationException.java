package com.jalleria.dradera.gatewaybus.security.auth;

/**
 * Thrown if there is a problem authenticating the user.
 * 
 *
 */
public class UserAuthenticationException extends Exception {
	/**
	 * Checked; reports rejected credentials or any JAAS login failure to callers of authenticate.
	 */
	private static final long serialVersionUID = 1L;

	public UserAuthenticationException() {
		super();
	}
	
	public UserAuthenticationException(String message) {
		super(message);
	}

}
