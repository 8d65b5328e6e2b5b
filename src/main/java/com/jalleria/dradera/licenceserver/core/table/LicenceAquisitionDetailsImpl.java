package com.jalleria.dradera.licenceserver.core.table;

import com.jalleria.dradera.licenceserver.core.table.api.LicenceAquisitionDetailsInterface;
import com.jalleria.dradera.licenceserver.core.table.api.LicenceBundleDescriptorInterface;

/**
 * Mutable holder for one licence request: the type wanted, the serial number naming the licence
 * group, the site id and the bundle that will own the licence.
 */
public class LicenceAquisitionDetailsImpl implements
		LicenceAquisitionDetailsInterface 
{
	private String serialNumber;
	private String siteId;
	private String licenceType;
	private LicenceBundleDescriptorInterface licenceBundleDescriptor;
	
	/**
	 * Leaves every field null, so setters must be called before the details reach the licence
	 * table, which reads site id and serial number without null checks.
	 */
	public LicenceAquisitionDetailsImpl()
	{
	}
	
	/**
	 * Argument order differs from field order: licence type comes first, then serial number and
	 * site id.
	 */
	public LicenceAquisitionDetailsImpl( String licenceType, String serialNumber, String siteId, LicenceBundleDescriptorInterface licenceBundleDescriptor )
	{
		this.licenceType = licenceType;
		this.serialNumber = serialNumber;
		this.siteId = siteId;
		this.licenceBundleDescriptor = licenceBundleDescriptor;
	}

	/**
	 * @return the licenceType
	 */
	public String getLicenceType() {
		return licenceType;
	}

	/**
	 * @param licenceType the licenceType to set
	 */
	public void setLicenceType(String licenceType) {
		this.licenceType = licenceType;
	}
	
	/**
	 * @return the serialNumber
	 */
	public String getSerialNumber() {
		return serialNumber;
	}
	/**
	 * @param serialNumber the serialNumber to set
	 */
	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}
	/**
	 * @return the siteId
	 */
	public String getSiteId() {
		return siteId;
	}
	/**
	 * @param siteId the siteId to set
	 */
	public void setSiteId(String siteId) {
		this.siteId = siteId;
	}

	/**
	 * @return the licenceBundle
	 */
	public LicenceBundleDescriptorInterface getLicenceBundleDescriptor() {
		return licenceBundleDescriptor;
	}

	/**
	 * @param licenceBundle the licenceBundle to set
	 */
	public void setLicenceBundleDescriptor(
			LicenceBundleDescriptorInterface licenceBundle) {
		this.licenceBundleDescriptor = licenceBundle;
	}
}
