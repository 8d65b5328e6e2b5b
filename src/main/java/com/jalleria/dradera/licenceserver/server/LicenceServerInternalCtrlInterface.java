/*
 * Each transition returns the object that should replace the caller's server reference; this is
 * how the container changes state.
 */
package com.jalleria.dradera.licenceserver.server;

import com.jalleria.dradera.licenceserver.core.exception.LicenceServerConfigurationException;
import com.jalleria.dradera.licenceserver.core.exception.LicenceServerException;

import java.io.IOException;

public interface LicenceServerInternalCtrlInterface {
	
	/**
	 * LicenceServer always throws here.
	 */
	public LicenceServerInterface createAndStartServer(LicenceServerContext serverContext) throws LicenceServerException, IOException, LicenceServerConfigurationException;
	public LicenceServerInterface stopAndDestroyServer() throws LicenceServerException;

}
