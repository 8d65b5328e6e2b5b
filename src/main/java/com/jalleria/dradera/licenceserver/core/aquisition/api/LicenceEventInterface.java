package com.jalleria.dradera.licenceserver.core.aquisition.api;

/**
 * Callbacks through which a licence bundle tells its listeners what has
 * happened to the licences it holds.
 */
public interface LicenceEventInterface {
	/**
	 * The licences have been re-acquired (e.g. after expiry) and may differ.
	 */
	public void changed();

	/**
	 * A keepalive period has passed.
	 */
	public void keepalive();

	/**
	 * The licences have expired and could not be re-acquired.
	 */
	public void expire();

	/**
	 * The licences have been taken back by the server.
	 */
	public void revoke();

	/**
	 * The licences have been given back.
	 */
	public void released();
}
