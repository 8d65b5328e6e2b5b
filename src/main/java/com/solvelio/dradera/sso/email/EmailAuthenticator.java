package com.solvelio.dradera.sso.email;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;

/**
 * The <code>Authenticator</code> used for password based authentication schemes.
 */
public class EmailAuthenticator extends Authenticator {

	/**
	 * POP/IMAP/SMTP Username
	 */
	protected String username = "";		// Optional
	/**
	 * POP/IMAP/SMTP Password
	 */
	protected String password = "";		// Optional

	/**
	 * Creates a new instance of <code>EmailAuthenticator</code> with specified username and password
	 * @param uname the username
	 * @param password the password
	 */
	public EmailAuthenticator(String uname, String password) {
		// No null or empty check is done here; send() only builds this authenticator when the SMTP
		// username is not empty, and validate() rejects null credentials before that.
		this.username = uname;
		this.password = password;
	}

	/**
	 * Getter for username and password
	 * @return the <code>PasswordAuthentication</code>
	 */
	public PasswordAuthentication getPasswordAuthentication() {
		// Returns the values captured at construction, so changing the EmailSSO credential fields
		// after a session exists has no effect on it.
		return new PasswordAuthentication(username, password);
	}
}
