/*
 * Declares a bundle's lifecycle: acquire it, read its acquired licences, options, expiry date and
 * expiry type, then release it, while listeners registered here receive the LicenceEventInterface
 * callbacks.
 */
package com.jalleria.dradera.licenceserver.core.aquisition.api;

import com.jalleria.dradera.licenceserver.core.exception.LicenceAquisitionException;
import com.jalleria.dradera.licenceserver.core.table.api.LicenceBundleDescriptorInterface;
import com.jalleria.dradera.licenceserver.core.table.api.LicenceInterface;
import com.jalleria.dradera.licenceserver.core.table.api.LicenceOptionInterface;

import java.util.Date;

/**
 * All licences that one application type and mode needs, acquired and
 * released as one unit.
 */
public interface LicenceBundleInterface {
	/**
	 * Returns a success flag and may also throw LicenceAquisitionException, so callers must handle
	 * both outcomes.
	 */
	public boolean aquire() throws LicenceAquisitionException;

	public void release();

	public LicenceBundleAquisitionDetailsInterface getLicenceBundleAquisitionDetails();

	public LicenceBundleDescriptorInterface getLicenceBundleDescriptor();

	public LicenceInterface[] getAquiredLicences();

	public void registerLicenceEventListener(LicenceEventInterface lli);

	public void unregisterLicenceEventListener(LicenceEventInterface lli);

	public boolean isAquired();

	public Date getExpiryDate();

	public String getExpiryType();

	public LicenceOptionInterface[] getOptions();

	public boolean isRenewable();
}
