package com.jalleria.dradera.licenceserver.core.aquisition;

import com.jalleria.dradera.licenceserver.core.aquisition.api.ILicenceBundleAquisitionVisitor;
import com.jalleria.dradera.licenceserver.core.aquisition.api.LicenceBundleAquisitionDetailsInterface;
import com.jalleria.dradera.licenceserver.core.aquisition.api.LicenceBundleAquisitionInterface;
import com.jalleria.dradera.licenceserver.core.aquisition.api.LicenceBundleInterface;
import com.jalleria.dradera.licenceserver.core.aquisition.api.LicenceEventInterface;
import com.jalleria.dradera.licenceserver.core.exception.LicenceAquisitionException;
import com.jalleria.dradera.licenceserver.core.table.api.LicenceBundleDescriptorInterface;
import com.jalleria.dradera.licenceserver.core.table.api.LicenceDataInterface;
import com.jalleria.dradera.licenceserver.core.table.api.LicenceTableInterface;

import java.util.Hashtable;
import java.util.Timer;

/**
 * Hands out licence bundles, sharing one bundle among up to getIPLicensingCount() acquisitions
 * that present the same non-empty ipKey.
 */
public class LicenceBundleAquisitionImpl implements LicenceBundleAquisitionInterface, ILicenceBundleAquisitionView{

	public int getIPLicenceBundleCount() {
		return ipLicencedBundles.size();
	}

	public boolean isShutdown() {
		return shutdown;
	}
	private LicenceDataInterface licenceDataInterface;
	private LicenceTableInterface licenceTableInterface;
	/**
	 * Daemon timer shared by every bundle created here, so pending expiry and keepalive tasks
	 * never keep the JVM alive.
	 */
	private Timer licenceBundleTimer = new Timer(true);

	private boolean shutdown = false;

	// NOTE: This is also the mutex that we use for synchronising access.
	private Hashtable ipLicencedBundles = new Hashtable();

	public LicenceBundleAquisitionImpl(LicenceTableInterface ltix) {
		this.licenceTableInterface = ltix;
		this.licenceDataInterface = ltix.getLicenceDataInterface();
	}

	/**
	 * Throws once terminateEvents() has run, or when no bundle is defined for the client's
	 * application type and mode.
	 */
	public LicenceBundleInterface aquire(
			LicenceBundleAquisitionDetailsInterface requestDetails)
			throws LicenceAquisitionException {

		if (shutdown) {
			throw new LicenceAquisitionException("This LicenceBundleAquisitionImpl has been shut down.");
		}

		LicenceBundleDescriptorInterface licenceBundleDescriptor = null;

		licenceBundleDescriptor = licenceDataInterface.getLicenceBundle(
				requestDetails.getClientAppType(), requestDetails
						.getClientAppMode());

		if (licenceBundleDescriptor == null) {
			throw new LicenceAquisitionException(
					"No licence bundle definition found for application type '"
							+ requestDetails.getClientAppType()
							+ "' running in mode '"
							+ requestDetails.getClientAppMode() +"'");
		}

		LicenceBundleInterface aquireableLicenceBundle;

		// IP sharing applies only when the descriptor allows it and the ipKey is non-empty;
		// release() tests the same two conditions, so both must change together.
		if (licenceBundleDescriptor.getIPLicensingCount() > 0 && !"".equals(requestDetails.getIpKey())) {
			// Using IP licensing...

			synchronized(ipLicencedBundles) {

				// Search for an existing one...
				Object o = ipLicencedBundles.get(requestDetails.getIpKey());

				// An entry whose bundle is no longer acquired is skipped and replaced by a fresh
				// bundle below, starting again at a usage count of 1.
				if (o != null) {
					// found a key for this IP address...
					IPLicencedBundle ipLicencedBundle = (IPLicencedBundle) o;
					// Check that the underlying licence bundle is in place...
					if (ipLicencedBundle.licenceBundle.isAquired()) {
						// Ok - now do the usage counts add up?
						if (ipLicencedBundle.getUsageCount() < licenceBundleDescriptor.getIPLicensingCount()) {
							// Great - increment the usage count and return...
							ipLicencedBundle.setUsageCount(ipLicencedBundle.getUsageCount() + 1);
							// For example, with an IP licensing count of 3, the first request
							// creates the bundle, the next two share it, and the fourth is
							// refused.
							return ipLicencedBundle.getLicenceBundle();
						} else {
							// Request will exceed usage limits...
							throw new LicenceAquisitionException(
									"IP licence count "
										+ licenceBundleDescriptor.getIPLicensingCount()
										+ " reached for ipKey '"
										+ requestDetails.getIpKey()
										+ "'"
									);
						}
					}
				}

				// Fall through -
				// We haven't been able to recycle an existing licenceBundle, so...
				// Create a new LicenceBundle...
				aquireableLicenceBundle = new LicenceBundleImpl(licenceBundleDescriptor, requestDetails, licenceTableInterface, licenceBundleTimer);
				// and acquire it...
				aquireableLicenceBundle.aquire();
				// and create an associated IPLicencedBundle...
				IPLicencedBundle ipLicencedBundle = new IPLicencedBundle(aquireableLicenceBundle, 1, requestDetails.getIpKey());
				// Finally, store in the Hashtable...
				ipLicencedBundles.put(requestDetails.getIpKey(), ipLicencedBundle);
				// If aquire() throws, nothing has been put in the table, so a failed attempt
				// leaves no entry behind.
				return aquireableLicenceBundle;
			}

		} else {
			// Standard aquisition with no IP licensing...

			LicenceBundleInterface licenceBundle = new LicenceBundleImpl(licenceBundleDescriptor, requestDetails, licenceTableInterface, licenceBundleTimer);
			licenceBundle.aquire();

			return licenceBundle;
		}
	}

	/**
	 * The ipKey and descriptor decide the path, so a bundle must be released through the same
	 * instance that acquired it.
	 */
	public void release(LicenceBundleInterface licenceBundleInterface)
			throws LicenceAquisitionException {

		String key = licenceBundleInterface
				.getLicenceBundleAquisitionDetails().getIpKey();

		if ( ("".equals(key)) ||
				(licenceBundleInterface.getLicenceBundleDescriptor().getIPLicensingCount() <= 0)) {
			// Standard aquisition with no IP licensing...
			licenceBundleInterface.release();
		} else {
			// IP Licensing - check that info is correct, then reduce usage count
			// or remove entirely from Hashtable.
			// We also need to acquire the mutex here...
			synchronized(ipLicencedBundles) {
				Object o = ipLicencedBundles.get(key);
				if (o == null) {
					throw new LicenceAquisitionException("Attempting to release a licenceBundle used in IP licensing that is not recognised.");
				}
				// The identity check stops a bundle that carries a matching ipKey, but is not the
				// shared one, from decrementing the shared count.
				if (((IPLicencedBundle)o).getLicenceBundle() != licenceBundleInterface) {
					throw new LicenceAquisitionException("Attempting to release a licenceBundle with an ipKey that was not matched.");
				}
				int usageCount = ((IPLicencedBundle)o).getUsageCount();
				// The underlying licences are only given back when the last sharer releases.
				if (usageCount == 1) {
					// The last of the usages represented by this licenceBundle -
					// release it and remove from the hashtable...
					licenceBundleInterface.release();
					ipLicencedBundles.remove(key);
				} else {
					// Decrement usage count...
					((IPLicencedBundle)o).setUsageCount(--usageCount);
				}
			}

		}

	}

	/**
	 * Removes an IPLicencedBundle from the ipLicencedBundles table.
	 * This happens when a cached licence is expired or revoked.
	 * @param ipKey
	 */
	private void removeIPLicencedBundle(String ipKey) {
		synchronized (ipLicencedBundles) {
			ipLicencedBundles.remove(ipKey);
		}
	}

	/**
	 * Inner class for use by LicenceBundleAquisitionImpl in associating
	 * IP addresses with Licence Bundles.
	 */
	private class IPLicencedBundle implements LicenceEventInterface, ILicencedBundleView {
		private int usageCount = 0;
		private LicenceBundleInterface licenceBundle;
		private String ipKey;

		public IPLicencedBundle(LicenceBundleInterface licenceBundle, int usageCount, String ipKey) {
			this.licenceBundle = licenceBundle;
			this.usageCount = usageCount;
			this.ipKey = ipKey;
			// And register as a listener with the LicenceBundle...
			licenceBundle.registerLicenceEventListener(this);
		}

		/**
		 * @return Returns the ipKey.
		 */
		public String getIPKey() {
			return ipKey;
		}

		/**
		 * @return Returns the usageCount.
		 */
		public int getUsageCount() {
			return usageCount;
		}

		/**
		 * @param usageCount The usageCount to set.
		 */
		public void setUsageCount(int usageCount) {
			this.usageCount = usageCount;
		}

		/**
		 * @return Returns the licenceBundle.
		 */
		public LicenceBundleInterface getLicenceBundle() {
			return licenceBundle;
		}

		/**
		 * @param licenceBundle The licenceBundle to set.
		 */
		public void setLicenceBundle(LicenceBundleInterface licenceBundle) {
			this.licenceBundle = licenceBundle;
		}

		/* (non-Javadoc)
		 * @see com.jalleria.dradera.licenceserver.core.aquisition.api.LicenceEventInterface#changed()
		 */
		public void changed() {
		}

		/* (non-Javadoc)
		 * @see com.jalleria.dradera.licenceserver.core.aquisition.api.LicenceEventInterface#keepalive()
		 */
		public void keepalive() {
		}

		/* (non-Javadoc)
		 * @see com.jalleria.dradera.licenceserver.core.aquisition.api.LicenceEventInterface#expire()
		 */
		public void expire() {
			removeIPLicencedBundle(ipKey);
		}

		/* (non-Javadoc)
		 * @see com.jalleria.dradera.licenceserver.core.aquisition.api.LicenceEventInterface#revoke()
		 */
		public void revoke() {
			removeIPLicencedBundle(ipKey);
		}

		/* (non-Javadoc)
		 * @see com.jalleria.dradera.licenceserver.core.aquisition.api.LicenceEventInterface#released()
		 */
		public void released() {
		}

		void accept(ILicenceBundleAquisitionVisitor visitor) {
			visitor.visit(this);
		}
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.licenceserver.core.aquisition.api.LicenceBundleAquisitionInterface#terminateEvents()
	 */
	public void terminateEvents() {
		// The flag is set before the timer is cancelled, so new acquisitions are refused before
		// their tasks could fail to schedule.
		shutdown = true;
		licenceBundleTimer.cancel();
		licenceDataInterface = null;
		licenceTableInterface = null;
	}

	public void accept(ILicenceBundleAquisitionVisitor visitor) {
		visitor.visit(this);
	}

	public boolean verifyIPKey(String ipKey, ILicenceBundleAquisitionVisitor visitor) {

		// This lookup takes no lock on the table; the entry may be removed between this check and
		// the get below.
		boolean retVal = ipLicencedBundles.containsKey(ipKey);

		if (ipLicencedBundles.containsKey(ipKey)) {
			IPLicencedBundle lb = (IPLicencedBundle) ipLicencedBundles.get(ipKey);
			//NOTE: We add another call (this -> ILicencedBundleView), which in turn
			// calls (back) into our IPLicencedBundle to supply additional information...
			lb.accept(visitor);
		}

		return retVal;
	}
}
