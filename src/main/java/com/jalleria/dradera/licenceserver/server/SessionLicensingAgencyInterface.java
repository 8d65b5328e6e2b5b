package com.jalleria.dradera.licenceserver.server;

import com.jalleria.dradera.licenceserver.core.aquisition.api.LicenceBundleInterface;
import com.jalleria.dradera.licenceserver.core.exception.LicenceAquisitionException;

/**
 * Interface used to decouple the LicencedSession class to its required Licensing methods.
 * The decoupling may be overkill, but it lets us simplfy the remit of the LicencedSession
 * class.  The SessionLicensingAgencyInterface also makes it easy to stub out the licensing
 * system for unit testing purposes.
 *
 * The client of this interface is LicencedSession
 */

public interface SessionLicensingAgencyInterface {

	/**
	 * Used to acquire a licence.
	 * @param clientDetails
	 * @return
	 * @throws LicenceAquisitionException
	 */
	public abstract LicenceBundleInterface licenceSession(SessionClientDetails clientDetails,
		LicencedSessionInterface licencedSession) throws LicenceAquisitionException;

	/**
	 * Called by LicensedSession to release the licences licenced by this session
	 * @param session
	 * @throws LicenceAquisitionException
	 */
	public abstract void releaseSessionLicence(LicencedSessionInterface session) throws LicenceAquisitionException;

	/**
	 * Get the interval in seconds to post a licence keep alive message
	 */
	public abstract int getLicenceKeepAliveSeconds();
}
