/*
 * Declares the fields of a licence request: serial number, site id, numeric identifier, instigator
 * id, application type and mode, verbosity and request mode. In LicenceRequestMessage, each setter
 * clears the parsed byte source so that toBytes rebuilds the bytes from these fields.
 */
package com.jalleria.dradera.licenceserver.message;

public interface LicenceRequestMessageInterface
{

	public abstract String getSerialNumber();

	public abstract void setSerialNumber(String serialNumber);

	public abstract String getSiteId();

	public abstract void setSiteId(String siteId);

	public abstract int getIdentifier();

	public abstract void setIdentifier(int identifier);

	public abstract String getInstigatorId();

	public abstract void setInstigatorId(String instigatorId);

	public abstract String getApplicationType();

	public abstract void setApplicationType(String applicationType);

	public abstract String getApplicationMode();

	public abstract void setApplicationMode(String applicationMode);

	public abstract boolean isVerbose();

	public abstract void setVerbose(String verbose);

	public abstract void setVerbose(boolean verbose);

	public abstract String getRequestMode();

	public abstract void setRequestMode(String requestMode);
}
