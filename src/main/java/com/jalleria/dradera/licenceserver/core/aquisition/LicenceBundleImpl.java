package com.jalleria.dradera.licenceserver.core.aquisition;

import com.jalleria.dradera.licenceserver.core.aquisition.api.LicenceBundleAquisitionDetailsInterface;
import com.jalleria.dradera.licenceserver.core.aquisition.api.LicenceBundleInterface;
import com.jalleria.dradera.licenceserver.core.aquisition.api.LicenceEventInterface;
import com.jalleria.dradera.licenceserver.core.exception.LicenceAquisitionException;
import com.jalleria.dradera.licenceserver.core.table.LicenceAquisitionDetailsImpl;
import com.jalleria.dradera.licenceserver.core.table.api.LicenceAquisitionDetailsInterface;
import com.jalleria.dradera.licenceserver.core.table.api.LicenceBundleDescriptorInterface;
import com.jalleria.dradera.licenceserver.core.table.api.LicenceBundleItemInterface;
import com.jalleria.dradera.licenceserver.core.table.api.LicenceInterface;
import com.jalleria.dradera.licenceserver.core.table.api.LicenceOptionInterface;
import com.jalleria.dradera.licenceserver.core.table.api.LicenceTableInterface;

import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Timer;
import java.util.Vector;

/**
 * Acquires every licence a descriptor requires as one unit, and drives its expiry and keepalive
 * through the shared timer.
 */
public class LicenceBundleImpl implements LicenceBundleInterface, LicenceEventInterface {

	private LicenceBundleDescriptorInterface licenceBundle;
	private LicenceBundleAquisitionDetailsInterface licenceBundleAquisitionDetails;
	private LicenceTableInterface licenceTable;

	private LicenceInterface[] aquiredLicences;

	private ArrayList<LicenceEventInterface> licenceEventListeners = new ArrayList<LicenceEventInterface>();
	private boolean aquired = false;
	private Timer licenceBundleTimer;

	private LicenceKeepaliveTimerTask keepaliveTask;
	private LicenceExpiryTimerTask    expiryTask;
	private Date expiryDate;
	private LicenceOptionInterface[] options;
	private String expiryType = "none";
	// I.e., we cannot reaquire Licences once they've been aquired in RELATIVE expiry mode.
	private boolean reaquisitionAllowed = true;

	/**
	 * Expects to take a reference to a single Timer object shared by all
	 * LicenceBundles.
	 */
	public LicenceBundleImpl(LicenceBundleDescriptorInterface licenceBundle,
			LicenceBundleAquisitionDetailsInterface licenceBundleAquisitionDetails,
			LicenceTableInterface licenceTable,
			Timer licenceBundleTimer) {
		this.licenceBundleTimer = licenceBundleTimer;
		this.licenceBundle = licenceBundle;
		this.licenceBundleAquisitionDetails = licenceBundleAquisitionDetails;
		this.licenceTable = licenceTable;
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.licenceserver.core.aquisition.api.LicenceBundleInterface#aquire()
	 */
	public boolean aquire() throws LicenceAquisitionException {

		if (aquired) {
			throw new LicenceAquisitionException("Attempting to reAquire an already Aquired LicenceBundle.");
		}

		// NOTE: this will always be true unless this LicenceBundleImpl has acquired
		// Licences that have expiry based upon the time of first usage ('relative')
		// mode - which can only be aquired once - making it always false.
		if (!isRenewable()) {
			throw new LicenceAquisitionException("Attempting to reAquire a LicenceBundle which has previously been aquired in RELATIVE expiry mode.");
		}

		LicenceBundleItemInterface[] requiredLicences = licenceBundle.getLicenceBundleItemInterfaces();

		// Work out how many Licences we need (!)
		int totalRequiredLicenceCount = 0;
		// For example, items needing 2 and 3 licences give an array of 5, filled in order.
		for (int i = 0; i < requiredLicences.length; i++) {
			totalRequiredLicenceCount += requiredLicences[i].getLicenceCount();
		}

		aquiredLicences = new LicenceInterface[totalRequiredLicenceCount];

		LicenceAquisitionDetailsInterface ladi = new LicenceAquisitionDetailsImpl();
		ladi.setLicenceBundleDescriptor(licenceBundle);
		int totalAquiredLicenceCount = 0;

		Vector<LicenceOptionInterface> optionsVector = new Vector<LicenceOptionInterface>();

		for (int i = 0; i < requiredLicences.length; i++) {
			ladi.setLicenceType(requiredLicences[i].getLicenceType());
			ladi.setSerialNumber(licenceBundleAquisitionDetails.getSerialNumber());
			ladi.setSiteId(licenceBundleAquisitionDetails.getSiteId());

			for (int j = 0; j < requiredLicences[i].getLicenceCount(); j++) {
				try {
					// The counter is advanced before the result is stored, so the catch below
					// releases exactly the slots filled so far.
					aquiredLicences[totalAquiredLicenceCount++] = licenceTable.aquire(ladi);
					// Keep the earliest non-null expiry date (and its type)
					// found among the aquired licences...
					if (aquiredLicences[totalAquiredLicenceCount-1].getLicenceExpiry() != null) {
						// expiryDate is not reset at the start, but clearDown() nulls it; an
						// earlier date left over from a previous acquisition would therefore win
						// here.
						Date expiryRef = aquiredLicences[totalAquiredLicenceCount-1].getLicenceExpiry().getExpiry();
						if (expiryRef != null) {
							if (expiryDate == null) {
								expiryDate = expiryRef;
								expiryType = aquiredLicences[totalAquiredLicenceCount-1].getLicenceExpiry().getExpiryType();
							} else if (expiryDate.compareTo(expiryRef) > 0) {
								// i.e. earlier than the expiryDate we currently have...
								expiryDate = expiryRef;
								expiryType = aquiredLicences[totalAquiredLicenceCount-1].getLicenceExpiry().getExpiryType();
							}
						}
					}

					// Aquire options - use the first instance of an option
					// found, and ignore all others that use the same value...
					LicenceOptionInterface[] opts = aquiredLicences[totalAquiredLicenceCount-1].getLicenceOptions();
					if ((opts != null) && (opts.length > 0)) {
						for (int k = 0; k < opts.length; k++) {
							LicenceOptionInterface opt = opts[k];
							// Scan the options Vector to find if this value
							// exists in there, and if so do nothing, otherwise
							// add it in...
							Enumeration<LicenceOptionInterface> e = optionsVector.elements();
							boolean found = false;
							while (e.hasMoreElements()) {
								LicenceOptionInterface eOpt = e.nextElement();
								// Duplicates are matched by both name and value, so the same name
								// with different values keeps one entry for each value.
								if (eOpt.getName().equals(opt.getName()) &&
										eOpt.getValue().equals(opt.getValue())) {
											found = true;
											break;
										}
							}
							if (!found) {
								// We got to the end of the elements, or didn't
								// find one that matched, so add ours into the vector...
								optionsVector.add(opt);
							}
						}
					}

				} catch (LicenceAquisitionException e) {
					// An exception occurred - release any we've already got...
					for (int k = 0; k < totalAquiredLicenceCount; k++) {
						if (aquiredLicences[k] != null) {
							aquiredLicences[k].release();
							aquiredLicences[k] = null;
						}
					}
					// Everything acquired earlier is handed back before the error is rethrown, so
					// the bundle is never left holding only some of its licences.
					throw e;
				}
			}
		}

		options = new LicenceOptionInterface[optionsVector.size()];

		for (int i = 0; i < options.length; i++) {
			options[i] = optionsVector.elementAt(i);
		}

		if (expiryDate != null) {
			expiryTask = new LicenceExpiryTimerTask(this);
			licenceBundleTimer.schedule(expiryTask, expiryDate);
		}

		if ("relative".equals(expiryType)) {
			reaquisitionAllowed = false;
		}

		// Seconds are converted to milliseconds; the same value is used as both the initial delay
		// and the period.
		long keepaliveMillis = licenceTable.getLicenceDataInterface().getLicenceKeepaliveSeconds() * 1000;

		keepaliveTask = new LicenceKeepaliveTimerTask(this);
		licenceBundleTimer.schedule(keepaliveTask, keepaliveMillis, keepaliveMillis);

		// This is set only after both tasks are scheduled, so isAquired() is false while
		// acquisition is still in progress.
		aquired = true;

		return aquired;
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.licenceserver.core.aquisition.api.LicenceEventInterface#expire()
	 */
	public void expire() {
		// Get all of the licences back from the LicenceTable...
		clearDown();

		// Take a copy of the licenceEventListeners while we're in synch block
		// to aid multi-threading access/waiting...
		ArrayList<LicenceEventInterface> licenceEventListenersCopy;
		synchronized(licenceEventListeners) {
			licenceEventListenersCopy = new ArrayList<LicenceEventInterface>(licenceEventListeners);
		}

		Iterator<LicenceEventInterface> iter;
		// Re-acquire, if possible:
		if (isRenewable()) {
			try {
				// ONLY if this call succeeds are the listeners told of a change;
				// otherwise they are told of the expiry:
				aquire();
				iter = licenceEventListenersCopy.iterator();
				while (iter .hasNext()) {
					iter.next().changed();
				}
				return;
			} catch (LicenceAquisitionException e) {
				// fall through to the expiry notification
			}
		}
		iter = licenceEventListenersCopy.iterator();
		while (iter.hasNext()) {
			iter.next().expire();
		}
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.licenceserver.core.aquisition.api.LicenceEventInterface#keepalive()
	 */
	public void keepalive() {

		// Take a copy of the licenceEventListeners while we're in synch block
		// to aid multi-threading access/waiting...
		ArrayList<LicenceEventInterface> licenceEventListenersCopy;
		synchronized(licenceEventListeners) {
			licenceEventListenersCopy = new ArrayList<LicenceEventInterface>(licenceEventListeners);
		}

		Iterator<LicenceEventInterface> iter = licenceEventListenersCopy.iterator();
		while (iter.hasNext()) {
			iter.next().keepalive();
		}
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.licenceserver.core.aquisition.api.LicenceEventInterface#revoke()
	 */
	public void revoke() {
		// Get all of the licences back from the LicenceTable...
		clearDown();

		// Take a copy of the licenceEventListeners while we're in synch block
		// to aid multi-threading access/waiting...
		ArrayList<LicenceEventInterface> licenceEventListenersCopy;
		synchronized(licenceEventListeners) {
			licenceEventListenersCopy = new ArrayList<LicenceEventInterface>(licenceEventListeners);
		}

		Iterator<LicenceEventInterface> iter = licenceEventListenersCopy.iterator();

		while (iter.hasNext()) {
			iter.next().revoke();
		}

	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.licenceserver.core.aquisition.api.LicenceEventInterface#changed()
	 */
	public void changed() {
		// Nothing to do here!
		// There is nothing that the Client should be doing in response to this event,
		// so we don't propagate it.
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.licenceserver.core.aquisition.api.LicenceEventInterface#released()
	 */
	public void released() {
		// Nothing to do here
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.licenceserver.core.aquisition.api.LicenceBundleInterface#release()
	 */
	public void release() {
		// Get all of the licences back from the LicenceTable...
		clearDown();

		// Take a copy of the licenceEventListeners while we're in synch block
		// to aid multi-threading access/waiting...
		ArrayList<LicenceEventInterface> licenceEventListenersCopy;
		synchronized(licenceEventListeners) {
			licenceEventListenersCopy = new ArrayList<LicenceEventInterface>(licenceEventListeners);
		}

		Iterator<LicenceEventInterface> iter = licenceEventListenersCopy.iterator();

		while (iter.hasNext()) {
			iter.next().released();
		}
	}

	/**
	 * Cancels both tasks, purges them from the shared timer, and releases the licences, leaving
	 * the bundle ready for aquire().
	 */
	private void clearDown() {
		if (expiryTask != null) {
			expiryTask.cancel();
			expiryTask = null;
		}

		if (keepaliveTask != null) {
			keepaliveTask.cancel();
			keepaliveTask = null;
		}

		if (licenceBundleTimer != null) {
			licenceBundleTimer.purge();
		}

		releaseAllLicences();

		expiryDate = null;
		expiryType = "none";
		aquired = false;
	}

	private void releaseAllLicences() {
		if (aquiredLicences != null) {
			for (int i = 0; i < aquiredLicences.length; i++) {
				if (aquiredLicences[i] != null) {
					aquiredLicences[i].release();
					aquiredLicences[i] = null;
				}
			}
		}
		aquiredLicences = null;
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.licenceserver.core.aquisition.api.LicenceBundleInterface#getLicenceBundleAquisitionDetails()
	 */
	public LicenceBundleAquisitionDetailsInterface getLicenceBundleAquisitionDetails() {
		return licenceBundleAquisitionDetails;
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.licenceserver.core.aquisition.api.LicenceBundleInterface#getLicenceBundleDescriptor()
	 */
	public LicenceBundleDescriptorInterface getLicenceBundleDescriptor() {
		return licenceBundle;
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.licenceserver.core.aquisition.api.LicenceBundleInterface#getAquiredLicences()
	 */
	public LicenceInterface[] getAquiredLicences() {
		return aquiredLicences;
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.licenceserver.core.aquisition.api.LicenceBundleInterface#registerLicenceEventListener(com.jalleria.dradera.licenceserver.core.aquisition.api.LicenceEventInterface)
	 */
	public void registerLicenceEventListener(LicenceEventInterface lli) {
		synchronized(licenceEventListeners) {
			licenceEventListeners.add(lli);
		}
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.licenceserver.core.aquisition.api.LicenceBundleInterface#unregisterLicenceEventListener(com.jalleria.dradera.licenceserver.core.aquisition.api.LicenceEventInterface)
	 */
	public void unregisterLicenceEventListener(LicenceEventInterface lli) {
		synchronized(licenceEventListeners) {
			licenceEventListeners.remove(lli);
		}
	}

	/**
	 * @return Returns the aquired.
	 */
	public boolean isAquired() {
		return aquired;
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.licenceserver.core.aquisition.api.LicenceBundleInterface#getExpiryDate()
	 */
	public Date getExpiryDate() {
		return expiryDate;
	}

	public String getExpiryType() {
		return expiryType;
	}

	public LicenceOptionInterface[] getOptions() {
		return options;
	}

	public boolean isRenewable() {
		return reaquisitionAllowed;
	}
}
