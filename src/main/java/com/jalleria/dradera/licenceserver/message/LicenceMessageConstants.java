package com.jalleria.dradera.licenceserver.message;

public final class LicenceMessageConstants
{
	/**
	 * Constants only; not instantiable.
	 */
	private LicenceMessageConstants() {}
	/**
	 * Wire message type indicator for an Licence Request
	 */
	public static final byte Licence_REQUEST_CODE = 8;
	/**
	 * Wire message type indicator for an Licence Response
	 */
	public static final byte Licence_RESPONSE_CODE = 9;

	/**
	 * Indicates that client has no Licence.
	 */
	public static final String Licence_REACQUIRE_NEW = "NEW";
	/**
	 * Indicates that the client has an Licence and requires it back.
	 */
	public static final String Licence_REACQUIRE_REACQUIRE = "REACQUIRE";
}
