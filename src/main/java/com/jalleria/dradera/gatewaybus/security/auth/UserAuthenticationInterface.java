package com.jalleria.dradera.gatewaybus.security.auth;

/**
 * An Interface that should be implemented in order to get a mechanism for allow
 * user registrations.
 * If this is implemented, it needs to be set in the UserAuthenticationPolicy
 * customisation factory.
 * 
 *
 */
public interface UserAuthenticationInterface {
	/**
	 * Will be called whenever an atttempt is made to log a user in.  
	 * @param username
	 * @param password
	 * @throws UserAuthenticationException
	 */
	public void authenticate(String username, String password) throws UserAuthenticationException;
}
