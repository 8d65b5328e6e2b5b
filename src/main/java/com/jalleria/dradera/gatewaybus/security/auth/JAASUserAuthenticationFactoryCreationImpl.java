/*
 * Builds a JAAS-backed authenticator and hands it the bus configuration, from which it reads the
 * login cache lifetime and maximum size.
 */
package com.jalleria.dradera.gatewaybus.security.auth;

import com.jalleria.dradera.gatewaybus.config.BusServiceConfigurationInterface;

/**
 * Returns a JAAS User Authenticator
 * 
 *
 */
public class JAASUserAuthenticationFactoryCreationImpl implements UserAuthenticationFactoryCreationInterface {
	public UserAuthenticationInterface createAuthenticator(BusServiceConfigurationInterface config) throws UserAuthenticationCreationException {
		return new JAASUserAuthenticationImpl(config);
	}
}
