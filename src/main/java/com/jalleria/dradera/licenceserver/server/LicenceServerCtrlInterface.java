package com.jalleria.dradera.licenceserver.server;

/**
 * What the web side (servlet listener and REST operations) may do with the licence
 * server: the runtime queries plus start, stop, licence file replacement and reading
 * the current licence configuration. Each command answers with a JSON status string.
 */
public interface LicenceServerCtrlInterface extends LicenceServerRunTimeCtrlInterface {

	public String startServer();
	public String stopServer();
	/**
	 * No checked exception is declared. The outcome comes back in the returned JSON status string.
	 */
	public String loadNewLicenceFile(String newLicenceFile);
	public String getLicenceConfiguration();

}
