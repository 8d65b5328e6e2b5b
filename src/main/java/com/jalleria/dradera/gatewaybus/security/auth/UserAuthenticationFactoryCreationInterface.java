package com.jalleria.dradera.gatewaybus.security.auth;

import com.jalleria.dradera.gatewaybus.config.BusServiceConfigurationInterface;

/**
 * An interface that is used to dynamically setup an authenticator for user credentials.
 * If this is created, it needs to be defined as a parameter to the building of the 
 * Bus Server.
 * 
 *
 */
public interface UserAuthenticationFactoryCreationInterface {
	/**
	 * Creates an authentication interface.  Configuration will include the login cache parameters
	 * @param config
	 * @throws UserAuthenticationCreationException
	 */
	public UserAuthenticationInterface createAuthenticator(BusServiceConfigurationInterface config) throws UserAuthenticationCreationException;
}
