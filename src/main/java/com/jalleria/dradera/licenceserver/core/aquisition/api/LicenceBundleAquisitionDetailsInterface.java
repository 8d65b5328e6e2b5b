package com.jalleria.dradera.licenceserver.core.aquisition.api;

/**
 * The details of a client's request for a licence bundle.
 */
public interface LicenceBundleAquisitionDetailsInterface {
	public String getClientAppType();

	public String getClientAppMode();

	public String getSerialNumber();

	public String getSiteId();

	/**
	 * The client is identified by an int, unlike the string fields above.
	 */
	public int getClientIdentifier();

	/**
	 * @return the key under which IP licensed bundles are shared; empty for none
	 */
	public String getIpKey();
}
