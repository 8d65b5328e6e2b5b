package com.jalleria.dradera.licenceserver.clientapi.states;

import com.jalleria.dradera.licenceserver.clientapi.util.LicenceApiException;
import com.jalleria.dradera.licenceserver.clientapi.util.LicenceProperties;
import com.jalleria.dradera.licenceserver.core.table.api.LicenceOptionInterface;
import com.jalleria.dradera.licenceserver.message.LicenceRequestMessage;
import com.jalleria.utils.Log4jSupport;
import com.jalleria.utils.LoggingLevel;

import java.util.Collection;
import java.util.Date;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The unlicenced state is the state which the API is used prior to calling the licence function. Until that function
 * is called the default, or unlicenced usage, has to be returned. Note, this isn't the same as the unlicenced state
 * after a failed licence attempt.
 * 
 * 
 */
public class UnlicencedState extends AbstractApiState {

    /**
     * the logger
     */
    protected static final Logger logger = LogManager.getLogger(UnlicencedState.class.getCanonicalName());

    /**
     * the classname, for logging
     */
    private static final String CLASSNAME = "UnlicencedState";

    /**
     * the log category, for log4j
     */
    private static final String LOG_CATEGORY = "Licensing";

    /**
     * The reason set if the API is used in this state.
     */
    public static final String NOTAVAILABLE_REASON = "Api unavailable, no licence attempt has been made";

    /**
     * The reason set if the API is used in this state. This is the async version
     */
    public static final String NOTAVAILABLENOTLicenceD_REASON = "Api unavailable when unlicenced";

    /**
     * The state name
     */
    public static final String STATE_NAME = "Unlicenced";

    public UnlicencedState(ServerClientInterface server, StateController stateCtrl)
    {
        super(server, stateCtrl);
    }

    /**
     * @return the "Unlicenced" keyword
     */
    public String getName()
    {
        return STATE_NAME;
    }

    /**
     * Handles a licence request. Makes a licence request to the server and handles response.
     * 
     * @param applicationType the application type to set
     * @param applicationMode the application mode to set
     * @param instigatorId the instigator id
     * @param serialNumber the serial number
     * @param siteId the site id
     * 
     * @param verbose whether the messages should be verbose or not.
     * 
     * @return true if licenced, false otherwise.
     * 
     * @throws LicenceApiException if unable to complete the connection/licence process
     * 
     * @see com.jalleria.dradera.licenceserver.clientapi.states.AbstractApiState#licence(java.lang.String,
     *      java.lang.String, java.lang.String, java.lang.String, java.lang.String, boolean)
     */
    public boolean licence(String applicationType, String applicationMode, String instigatorId, String serialNumber,
                    String siteId, boolean verbose) throws LicenceApiException
    {
        // Switch to the in-progress state before any network work, so a connectionLost() during
        // open or send can move the machine to the after-attempt state.
        stateCtrl.setState(new UnlicencedLicensingInProgressState(server, stateCtrl));

        try
        {
            server.open();

            LicenceRequestMessage request = new LicenceRequestMessage();
            request.setApplicationMode(applicationMode);
            request.setApplicationType(applicationType);
            request.setInstigatorId(instigatorId);
            request.setSerialNumber(serialNumber);
            request.setSiteId(siteId);
            request.setVerbose(verbose);

            // Both a response and a licenced store are required. A response that does not licence
            // leads to the unlicenced-after-attempt state.
            if (server.sendRequest(request) != null && server.getLicenceStore().isLicenced())
            {
                stateCtrl.setState(new LicencedState(server, stateCtrl));
            }
            else
            {
                stateCtrl.setState(new UnlicencedAfterLicenceAttemptState(server, stateCtrl));
            }
        }
        catch (Exception e)
        {
            // Exceptions are not rethrown despite the throws clause. The failure shows only
            // through the false return value and the stored reason, which is the exception message
            // and may be null.
            Log4jSupport.log(logger, LoggingLevel.INFO, LOG_CATEGORY, CLASSNAME, "licence", "Exception within " + getName() + " : " + e);
            // A null message here leaves getReason() in the after-attempt state reporting a
            // timeout.
            server.getLicenceStore().setReason(e.getMessage());
        }
        finally
        {
            // Runs on every path, including after an exception, where no state change has happened
            // yet and the machine is still in progress. It guarantees an unlicenced outcome always
            // ends in the after-attempt state with the connection closed.
            if (!server.getLicenceStore().isLicenced())
            {
                // Compared by name to avoid replacing an after-attempt state already set by the
                // else branch or by connectionLost(). Replacing it would lose that instance.
                if (!stateCtrl.getCurrentState().getName().equals(UnlicencedAfterLicenceAttemptState.STATE_NAME))
                {
                    stateCtrl.setState(new UnlicencedAfterLicenceAttemptState(server, stateCtrl));
                }
                server.close();
            }
        }

        // Read from the store, not from the state, so it reflects whatever the server exchange
        // recorded.
        return server.getLicenceStore().isLicenced();
    }

    /**
     * Indicates that the API is not licensed and cannot be used.
     * 
     * @return false
     */
    public boolean isLicenced()
    {
        return false;
    }

    /**
     * Indicates that the API is not reacquiring and cannot be used.
     * 
     * @return false
     */    
    public boolean isReacquiring()
    {
    	return false;
    }

    /**
     * Indicates that the API is not licensed but is renewable.
     *
     * @return true, we are in the state where we have not had a licence attempt carried out since the very 
     * beginning so is renewable.
     */
    public boolean isRenewable()
    {
        // Renewable because no licence attempt has been made yet. The after-attempt state defers
        // to the licence store instead.
        return true;
    }

    /**
     * No options are available in this state.
     * 
     * @return null
     */
    public Collection<LicenceOptionInterface> getOptions()
    {
        return null;
    }

    /**
     * No expiry date is available in this state.
     *
     * @return null
     */
    public Date getExpiryDate()
    {
        return null;
    }

    /**
     * @return none
     */
    public String getExpiryType()
    {
        return "none";
    }

    /**
     * @return 0
     */
    public int getIdentifier()
    {
        return 0;
    }

    /**
     * No licence information is available in this state.
     * 
     * @return null
     */
    public Collection<LicenceProperties> getLicences()
    {
        return null;
    }

    /**
     * Retrieves the reason for this state.
     * 
     * @return the reason
     */
    public String getReason()
    {
        return "No attempt made to aquire a licence";
    }

    /**
     * Nothing to do here.
     * 
     * @param verbose new verbosity of request
     * 
     * @throws LicenceApiException on error
     */
    public void setVerbose(boolean verbose) throws LicenceApiException
    {
        // Nothing to do here as the client API not licenced yet.
    }

    /**
     * Close in the unlicenced state, which involves no licencing stuff and no open connection, so nothing is done.
     * 
     * @throws LicenceApiException if the API should fail to close the server connection
     */
    public void close() throws LicenceApiException
    {
        // nothing to do
    }
 }
