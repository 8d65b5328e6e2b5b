package com.jalleria.dradera.gatewaybus.busManager;

/**
 * Thrown when the NGA (hypervisor) licensing details cannot be determined.
 */
public class NGALicensingException extends Exception {
	/**
	 * Fixed serial id. Change it only if the serialised form changes.
	 */
	private static final long serialVersionUID = 1L;

	public NGALicensingException(String msg) {
		super(msg);
	}
}
