package com.jalleria.dradera.gatewaybus.security.auth;

/**
 * Thrown if there wa a problem creating a specific Authnetication interface
 * 
 *
 */
public class UserAuthenticationCreationException extends Exception {
	/**
	 * Checked, so callers of createAuthenticator must handle a factory that cannot build its
	 * authenticator.
	 */
	private static final long serialVersionUID = 1L;

	public UserAuthenticationCreationException() {
		super();
	}
	
	public UserAuthenticationCreationException(String message) {
		super(message);
	}
}
