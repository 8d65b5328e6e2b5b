/*
 * Holds the client details of one bundle request; these are never changed after construction. The
 * acquisition code reads app type and mode to find the bundle definition, serial number and site
 * id for each licence request, and the IP key to share bundles.
 */
package com.jalleria.dradera.licenceserver.core.aquisition;

import com.jalleria.dradera.licenceserver.core.aquisition.api.LicenceBundleAquisitionDetailsInterface;

public class LicenceBundleAquisitionDetailsImpl implements
		LicenceBundleAquisitionDetailsInterface {

	private String clientAppType, clientAppMode, siteId, serialNumber, ipKey;
	private int clientIdentifier;

	/**
	 * The argument order differs from the field order: serial number comes before site id, so
	 * callers must not swap these two strings.
	 */
	public LicenceBundleAquisitionDetailsImpl(String clientAppType, String clientAppMode, String serialNumber, String siteId, int clientIdentifier, String ipKey) {
		this.clientAppMode = clientAppMode;
		this.clientAppType = clientAppType;
		this.serialNumber = serialNumber;
		this.siteId = siteId;
		this.clientIdentifier = clientIdentifier;
		this.ipKey = ipKey;
	}

	public String getClientAppType() {
		return clientAppType;
	}

	public String getClientAppMode() {
		return clientAppMode;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public String getSiteId() {
		return siteId;
	}

	public int getClientIdentifier() {
		return clientIdentifier;
	}

	/**
	 * An empty key makes the acquisition code skip IP sharing, even when the bundle definition
	 * allows it.
	 */
	public String getIpKey() {
		return ipKey;
	}

}
