/*
 * Implements the server interface for the state where no licence server is running. Stopping
 * throws, health and revoke return JSON error strings, and the usage and session queries return
 * empty objects. createAndStartServer first checks that the licence file's site ID matches this
 * host, unless a gold key waives the check. It then builds, starts and returns a running
 * LicenceServer. A test switch replaces the host lookup with the licence's own site ID.
 */
package com.jalleria.dradera.licenceserver.server;

import com.jalleria.dradera.licenceserver.core.exception.LicenceServerConfigurationException;
import com.jalleria.dradera.licenceserver.core.exception.LicenceServerException;
import com.jalleria.dradera.licenceserver.server.rest.model.SessionDetails;
import com.jalleria.dradera.licenceserver.server.rest.model.SessionElement;
import com.jalleria.dradera.siteid.Generate;
import com.jalleria.dradera.siteid.SiteIDGenerationException;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NullLicenceServer implements LicenceServerInterface
{
    /**
     * Message used in both JSON error replies and in the exception thrown by stopAndDestroyServer.
     */
    protected static final String SERVER_IS_NOT_RUNNING = "Server is not running";
    /**
     * When set, the host site ID lookup and the gold key check are skipped; it affects only later
     * createAndStartServer calls.
     */
    boolean useTestSiteID = false;
    
    @Override
    public LicenceServerInterface createAndStartServer(LicenceServerContext serverContext)
        throws LicenceServerException, IOException, LicenceServerConfigurationException
    {
        //  grab the SiteID from the Licence details.
        String licenceFileSiteId = serverContext.getLicenceAgency().getSiteId();
        //  If the Site ID from the licence key is populated 
        //  i.e. we want to restrict it to this machine
        //  then check it against the SiteID of the host

        if ( (licenceFileSiteId != null) && (!licenceFileSiteId.isEmpty()) )
        {
            boolean bGoldKey = false;
            String thisMachinesSiteId;
            
            // With the test flag, the host's site ID is taken to be the trimmed licence site ID,
            // so the comparison below always matches.
            if (useTestSiteID)
            {
                thisMachinesSiteId = licenceFileSiteId.trim();
            }
            else
            {            
                // Grab the site ID for this machine        
                Generate siteIdGenerator = new Generate();
                // If the host site ID cannot be read, the failure becomes a configuration error
                // quoting the cause's message, and the server is not started.
                try
                {
                    thisMachinesSiteId = siteIdGenerator.getSiteId();
                }
                catch (SiteIDGenerationException e)
                {
                    throw new LicenceServerConfigurationException(
                        "The site ID of this host could not be determined because of the following error: "
                            + e.getCause().getMessage()
                            + ". This is normally because the p4serp dynamic library (p4serp.dll, libp4serp.so etc) "
                            + "is not available on the Path (Windows) or LD_LIBRARY_PATH (UNIX) or java.library.path (all).");
                }
                
                try 
                {
                    // When the agency reports the gold key as enabled for this pair of IDs, the
                    // mismatch check below is waived.
                    bGoldKey = 
                        serverContext.getLicenceAgency().checkGoldKeyEnabled(licenceFileSiteId, thisMachinesSiteId);
                }
                catch (LicenceServerConfigurationException lce)
                {
                    // Rewraps the agency's configuration error with a prefix.
                    throw new LicenceServerConfigurationException ("Could not start Licence server due to exception - " + lce.getMessage() );
                }
            }
            // Now cross check the Site ID from the licence against the site ID for this machine
            if ( (!bGoldKey) && (!(licenceFileSiteId.trim().equals(thisMachinesSiteId)) ))
            {
                // Only the licence side is trimmed before comparing. A licence ID of " ABC "
                // matches a host ID of "ABC", but a host ID with surrounding spaces does not
                // match.
                throw new LicenceServerConfigurationException (
                    "The site ID in the Licence Configuration File ("
                    + licenceFileSiteId
                    + ") does not match the siteID of this host ("
                    + thisMachinesSiteId
                    + ")");
            }
        }

        // Reached when the licence has no site ID, the IDs match or the gold key is enabled. The
        // caller gets the started server in place of this object.
        LicenceServer server = LicenceServer.createLicenceServer(serverContext);
        server.start(); 

        return server;
    }
    
    /**
     * Always throws, because no server is running.
     */
    @Override
    public LicenceServerInterface stopAndDestroyServer() throws LicenceServerException
    {
        throw new LicenceServerException(SERVER_IS_NOT_RUNNING);
    }
    
    @Override
    public boolean isRunning() 
    {
        return false;
    }

    /**
     * The session id is ignored; the reply is a JSON object with status error.
     */
    @Override
    public String revokeLicence(String sessionId) 
    {
        return 
            String.format("{ \"status\": \"error\", \"message\": \"%s\" }", SERVER_IS_NOT_RUNNING);
    }

    /**
     * Returns a new, empty, mutable map on each call.
     */
    @Override
    public Map<String, List<SessionElement>> getCurrentLicenceUsage(final String instigatorId)
    {
        return new HashMap<String, List<SessionElement>>();
    }

    /**
     * Returns a default-constructed SessionDetails whatever the session id.
     */
    @Override
    public SessionDetails getActiveSessionDetails(String sessionId) 
    {
        return new SessionDetails();
    }

    /**
     * Must be called before createAndStartServer to have any effect.
     */
    public void useTestSiteID()
    {
        useTestSiteID = true;
    }

    /**
     * Same JSON error shape as revokeLicence.
     */
    @Override
    public String getHealth()
    {
        return 
            String.format("{ \"status\": \"error\", \"message\": \"%s\" }", SERVER_IS_NOT_RUNNING);
    }
}
