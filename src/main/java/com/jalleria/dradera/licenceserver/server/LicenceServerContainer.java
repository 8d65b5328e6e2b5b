/*
 * Keeps one SessionLicensingAgency and its LicenceServerContext for its whole life and holds a
 * swappable server reference, starting as a NullLicenceServer. startServer and stopServer assign
 * whatever the current server returns from createAndStartServer or stopAndDestroyServer, so the
 * current object decides the next state. Control calls return small JSON status strings instead of
 * throwing, and runtime queries are forwarded to whichever server is current. Replacing the
 * licence file and reading the configuration go straight to the agency.
 */
package com.jalleria.dradera.licenceserver.server;

import com.jalleria.dradera.licenceserver.core.exception.LicenceServerConfigurationException;
import com.jalleria.dradera.licenceserver.core.exception.LicenceServerException;
import com.jalleria.dradera.licenceserver.server.rest.model.SessionDetails;
import com.jalleria.dradera.licenceserver.server.rest.model.SessionElement;
import com.jalleria.utils.Log4jSupport;
import com.jalleria.utils.LoggingLevel;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.JSONException;

public class LicenceServerContainer implements  LicenceServerCtrlInterface  {

	protected static final Logger logger = LogManager.getLogger(LicenceServerContainer.class.getCanonicalName());
	private static final String CONSTRUCTOR = "Constructor";
	private static final String CLASSNAME = "LicenceServerContainer";
	private static final String LOG_CATEGORY = "Licensing";

	public static final String STANDARD_SERVER_NAME = "LicenceServer";
	private LicenceServerInterface server;
	protected LicenceServerContext serverContext;

	/**
	 * Builds a container under the standard name; configuration failures are logged at error level
	 * and rethrown unchanged.
	 */
	public static LicenceServerCtrlInterface getLicenceServer(String licenceFile, int readSelectTimeout) throws LicenceServerConfigurationException {
		try {
			LicenceServerCtrlInterface lsci = new LicenceServerContainer(STANDARD_SERVER_NAME, licenceFile, readSelectTimeout);
			Log4jSupport.log(logger, LoggingLevel.DEBUG, LOG_CATEGORY, CLASSNAME, "getLicenceServer","return=" + lsci.toString());
			return lsci;
		} catch (LicenceServerConfigurationException lse) {
			Log4jSupport.log(logger, LoggingLevel.ERROR, LOG_CATEGORY, CLASSNAME, "getLicenceServer",lse.getMessage());
			throw lse;
		}
	}

	protected LicenceServerContainer(String serverName, String licenceFile, int readSelectTimeout) throws LicenceServerConfigurationException {
		
		Log4jSupport.log(logger, LoggingLevel.DEBUG, LOG_CATEGORY, CLASSNAME, CONSTRUCTOR, serverName);
		Log4jSupport.log(logger, LoggingLevel.DEBUG, LOG_CATEGORY, CLASSNAME, CONSTRUCTOR, "licenceFileName = " + licenceFile);

		// Nothing listens until startServer; the agency is built from the licence file before the
		// context, and a configuration exception here aborts the container.
		server = new NullLicenceServer();
		SessionLicensingAgency licenceAgency = new SessionLicensingAgency(licenceFile);
		
		Log4jSupport.log(logger, LoggingLevel.DEBUG, LOG_CATEGORY, CLASSNAME, CONSTRUCTOR, "licenceAgency.getSiteId = "+licenceAgency.getSiteId());
		serverContext = LicenceServerContext.createLicenceServerContext(serverName,licenceAgency, readSelectTimeout);
	}

	@Override
	public String startServer() {
	    
	    try {
	      // If any caught exception occurs, the assignment never happens and the previous
	      // reference stays.
	      server = server.createAndStartServer(serverContext);
	    } catch (LicenceServerException|LicenceServerConfigurationException|IOException ex) {
	        return String.format("{ \"status\": \"error\", \"message\": \"%s\" }", ex.getMessage());
	     }
	    return "{ \"status\": \"success\" }";	
	}

	@Override
	public String stopServer() {
		try {
			// The reference changes only if the stop returns normally; a running LicenceServer
			// returns a new NullLicenceServer here.
			server = server.stopAndDestroyServer();
		} catch (LicenceServerException lsce) {
		        return String.format("{ \"status\": \"error\", \"message\": \"%s\" }", lsce.getMessage());
		}
        return "{ \"status\": \"success\" }";
	}

	@Override
	public boolean isRunning() {
		return server.isRunning();
	}
	
	@Override
	public String revokeLicence (String sessionId) {
		return server.revokeLicence(sessionId);
	}

	@Override
	public Map<String,List<SessionElement>> getCurrentLicenceUsage(String instigatorId) {
		return server.getCurrentLicenceUsage(instigatorId);
	}
	
	@Override
	public SessionDetails getActiveSessionDetails(String sessionId) {
	    return server.getActiveSessionDetails(sessionId);
	}

	@Override
	public String getHealth() throws JSONException {
		return server.getHealth();
	}

	@Override
	public String loadNewLicenceFile (String newLicenceFile) {
	    try {
            // The running state is passed to the agency together with the new file name.
            serverContext.getLicenceAgency().replaceLicenceFile(newLicenceFile,server.isRunning());
        } catch (LicenceServerConfigurationException|IOException ex) {
            return String.format("{ \"status\": \"error\", \"message\": \"%s\" }", ex.getMessage());
        }
        return "{ \"status\": \"success\" }";
	}

	@Override
	public String getLicenceConfiguration () {

	   try {
	      return serverContext.getLicenceAgency().getLicenceConfiguration();
	   } catch (Exception e) {
	      return String.format("{ \"status\": \"error\", \"message\": \"%s\" }", e.getMessage());
	   }
	  
	  
	}
	
   public void useTestSiteID () {
         // Acts only while the held server is a NullLicenceServer; otherwise the call does
         // nothing.
         if ( server instanceof NullLicenceServer ) {
               ((NullLicenceServer)server).useTestSiteID();
         }
   }

}
