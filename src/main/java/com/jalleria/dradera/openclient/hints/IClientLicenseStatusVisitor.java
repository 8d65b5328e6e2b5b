package com.jalleria.dradera.openclient.hints;

/**
 * One callback per client licence status.
 */
public interface IClientLicenseStatusVisitor
{
	/**
	 * LicenseStatus hint for eLicensedClient
	 */
	void clientLicensed();

	/**
	 * LicenseStatus hint for eClientNotLicensed
	 */
	void clientNotLicensed();

}
