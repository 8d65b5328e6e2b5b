package com.jalleria.dradera.gatewaybus.security.auth;

import com.jalleria.dradera.gatewaybus.config.BusServiceConfigurationInterface;

/**
 * A Default Factory that returns a UserAuthenticationInterface implementation that accepts any user.  It
 * should be sufficient for any simple implementations without security.
 * 
 */
public class DefaultUserAuthenticationFactoryCreationImpl implements UserAuthenticationFactoryCreationInterface {
	/**
	 * Ignores config entirely; every call returns a new authenticator that accepts all
	 * credentials.
	 */
	public UserAuthenticationInterface createAuthenticator(BusServiceConfigurationInterface config) throws UserAuthenticationCreationException {
		return new AlwaysAuthenticatesUserAuthenticationImpl();
	}
}
