/*
 * Implements a JAAS LoginModule for tests. login() asks the CallbackHandler for a name and
 * password and compares them with the "user" and "password" options kept from initialize().
 * commit, abort and logout just return true, so no principals are added to the Subject.
 */
package com.jalleria.dradera.gatewaybus;

import java.util.Map;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.login.FailedLoginException;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

/**
 * Test helper: a JAAS login module accepting the one user and password named by its options
 * "user" and "password".
 */
public class PasswordLoginModule implements LoginModule {

	private CallbackHandler handler;
	private Map<String, ?> options;

	public void initialize(Subject subject, CallbackHandler callbackHandler, Map<String, ?> sharedState, Map<String, ?> options) {
		this.handler = callbackHandler;
		this.options = options;
	}

	public boolean login() throws LoginException {
		NameCallback name = new NameCallback("user");
		PasswordCallback password = new PasswordCallback("password", false);
		try {
			// Any handler failure, including an unsupported callback, is rethrown as
			// LoginException with the same message.
			handler.handle(new Callback[] { name, password });
		} catch (Exception e) {
			throw new LoginException(e.getMessage());
		}
		// The user name is compared first; a null password array is rejected before new String
		// would be reached with it.
		if (!options.get("user").equals(name.getName())
				|| password.getPassword() == null
				|| !options.get("password").equals(new String(password.getPassword()))) {
			throw new FailedLoginException("Bad user or password");
		}
		return true;
	}

	public boolean commit() {
		return true;
	}

	public boolean abort() {
		return true;
	}

	public boolean logout() {
		return true;
	}
}
