package com.jalleria.dradera.licenceserver.core.aquisition.api;

import com.jalleria.dradera.licenceserver.core.exception.LicenceAquisitionException;

/**
 * Hands out and takes back licence bundles.
 */
public interface LicenceBundleAquisitionInterface {
	/**
	 * Builds a bundle for the request. Failure to acquire surfaces as LicenceAquisitionException.
	 */
	public LicenceBundleInterface aquire(LicenceBundleAquisitionDetailsInterface requestDetails)
			throws LicenceAquisitionException;

	public void release(LicenceBundleInterface licenceBundleInterface)
			throws LicenceAquisitionException;

	/**
	 * Stops the timers of all bundles; no further acquisition is possible.
	 */
	public void terminateEvents();
}
