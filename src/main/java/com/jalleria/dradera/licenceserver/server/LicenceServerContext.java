/*
 * Holds the name, licence agency, read-select timeout and the server reference that are shared
 * between the container and LicenceServer. The server is unset after the factory call, and
 * LicenceServer stores itself here when it is created. The name is fixed, while the other fields
 * have setters.
 */
package com.jalleria.dradera.licenceserver.server;

public class LicenceServerContext {

	private String name;
	/**
	 * Null until LicenceServer's factory or constructor sets it.
	 */
	private LicenceServer server;
	private SessionLicensingAgency licenceAgency;
	private int readSelectTimeout;

	
	public static LicenceServerContext createLicenceServerContext (String name, SessionLicensingAgency licenceAgency, int readSelectTimeout) {
		return new LicenceServerContext(name, licenceAgency, readSelectTimeout);
	}
	
	private LicenceServerContext(String name, SessionLicensingAgency licenceAgency, int readSelectTimeout) {
		this.name  = name;
		this.licenceAgency = licenceAgency;
		this.readSelectTimeout = readSelectTimeout;
	}

	public SessionLicensingAgency getLicenceAgency() {
		return licenceAgency;
	}

	public void setLicenceAgency(SessionLicensingAgency licenceAgency) {
		this.licenceAgency = licenceAgency;
	}

	public String getName() {
		return name;
	}

	public LicenceServer getServer() {
		return server;
	}

	public void setServer(LicenceServer server) {
		this.server = server;
	}
	
	public int getReadSelectTimeout() {
		return readSelectTimeout;
	}

	public void setReadSelectTimeout(int readSelectTimeout) {
		this.readSelectTimeout = readSelectTimeout;
	}

}
