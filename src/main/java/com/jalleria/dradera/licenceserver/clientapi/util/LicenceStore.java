package com.jalleria.dradera.licenceserver.clientapi.util;

import com.jalleria.dradera.licenceserver.core.table.api.LicenceOptionInterface;
import com.jalleria.dradera.licenceserver.message.LicenceResponseMessage;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Technology independent storage for licences.
 *
 *
 */
public class LicenceStore {

	/**
	 * Determines whether the product is licenced.
	 */
	private boolean licenced;
	/**
	 * Data of the last renewal.
	 */
	private String licenceExpiry;
	/**
	 * Expiry type of the last renewal.
	 */
	private char licenceExpiryType;
	/**
	 * Sequence number to be used in the next renewal request.
	 */
	private int sequenceNumber;
	/**
	 * Is the licence renewable?
	 */
	private boolean renewable = true;
	/**
	 * Reason for failure associated with the current login.
	 */
	private String reason;
	/**
	 * Identifier associated with the current login.
	 */
	private int identifier;
	/**
	 * Instigator id of the current connection.
	 */
	private String instigatorId;
	/**
	 * Intra keep-alive period as supplied by the server, in seconds.
	 */
	private int intraKeepAliveSeconds;
	/**
	 * Collection of licence options.
	 */
	private Collection<LicenceOptionInterface> options;

	/**
	 * Collection of licence details.
	 */
	private Collection<LicenceProperties> licences;

	/**
	 * Default constructor.
	 */
	public LicenceStore() {
		//default constructor does nothing
	}

	/**
	 * Constructor.
	 * @param response Response from the licence server to a renewal request.
	 */
	public LicenceStore(final LicenceResponseMessage response) {
		// All fields are copied from the response at construction; later changes to the response
		// do not reach this store.
		this.identifier = response.getIdentifier();
		this.instigatorId = response.getInstigatorId();
		this.intraKeepAliveSeconds = response.getIntraKeepAliveSeconds();
		// The status code is treated directly as the licenced flag.
		this.licenced = response.getStatusCode();
		this.licenceExpiry = response.getLicenceExpiry();
		this.licenceExpiryType = response.getLicenceExpiryType();
		this.reason = response.getReason();
		this.renewable = response.isRenewable();
		this.sequenceNumber = response.getSequenceNumber();
		// Options and licences stay null when the response has none, so callers of the getters
		// must check for null.
		if (response.getOptions() != null) {
			options = new ArrayList<LicenceOptionInterface>(response.getOptions().length);
			for (int i = 0; i < response.getOptions().length; i++) {
				options.add(response.getOptions()[i]);
			}
		}

		//Process the more comprehensive licence details, adding to array.
		if (response.getLicenceDetails() != null) {
			licences = new ArrayList<LicenceProperties>(response.getLicenceDetails().length);
			for (int i = 0; i < response.getLicenceDetails().length; i++) {
				// Each detail is wrapped in a LicenceProperties, which parses its expiry date and
				// copies its options.
				licences.add(new LicenceProperties(response.getLicenceDetails()[i]));
			}
		}
	}

	/**
	 * Get the Reason.
	 * @return the Reason.
	 */
	public String getReason() {
		return reason;
	}

	/**
	 * Set the Reason.
	 * @param reason the Reason.
	 */
	public void setReason(final String reason) {
		this.reason = reason;
	}

	/**
	 * @return the identifier
	 */
	public int getIdentifier() {
		return identifier;
	}

	/**
	 * @return the instigatorId
	 */
	public String getInstigatorId() {
		return instigatorId;
	}

	/**
	 * @return the intraKeepAliveSeconds
	 */
	public int getIntraKeepAliveSeconds() {
		return intraKeepAliveSeconds;
	}

	/**
	 * @return true if licenced, else false.
	 */
	public boolean isLicenced() {
		return licenced;
	}

	/**
	 * @return the licenceExpiry
	 */
	public String getLicenceExpiry() {
		return licenceExpiry;
	}

	/**
	 * @return the licenceExpiryType
	 */
	public char getLicenceExpiryType() {
		return licenceExpiryType;
	}

	/**
	 * @return the renewable
	 */
	public boolean isRenewable() {
		return renewable;
	}

	/**
	 * @return the sequenceNumber
	 */
	public int getSequenceNumber() {
		return sequenceNumber;
	}

	/**
	 * @return the licenceOptions (if any)
	 */
	public Collection<LicenceOptionInterface> getOptions() {
		return options;
	}

	/**
	 * Get the Licences.
	 * @return the Licences.
	 */
	public Collection<LicenceProperties> getLicences() {
		return licences;
	}

	/**
	 * Update state machine to reflect session being rejected for some reason.
	 */
	public void unLicence() {
		// Only the licenced flag changes; expiry, sequence number and other renewal data are kept.
		this.licenced = false;
	}
}
