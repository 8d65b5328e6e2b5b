package com.jalleria.dradera.gatewaybus.security.auth;

/**
 * This will always authenticate the user.  Used by default configuration.
 * 
 *
 */
public class AlwaysAuthenticatesUserAuthenticationImpl implements UserAuthenticationInterface {
	/**
	 * Returns normally for any input, including a null username or password.
	 */
	public void authenticate(String username, String password) throws UserAuthenticationException {
		// Does Nothing and Always Succeeds
	}
}
