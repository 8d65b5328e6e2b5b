package com.jalleria.dradera.licenceserver.clientapi.states;

import com.jalleria.dradera.licenceserver.clientapi.util.LicenceApiException;
import com.jalleria.dradera.licenceserver.clientapi.util.LicenceProperties;
import com.jalleria.dradera.licenceserver.core.table.api.LicenceOptionInterface;
import com.jalleria.utils.Log4jSupport;
import com.jalleria.utils.LoggingLevel;

import java.util.Collection;
import java.util.Date;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The licenced, waiting to reconnect state. The client API will go into this if the server closes the connection but
 * no API function requiring use of the server connection has been called. The API will wait a reasonable time then
 * reconnect to the server and send a new request.
 *
 */

public class LicencedWaitingToReconnectState extends AbstractApiState
{
    /**
     * the logger
     */
	protected static final Logger logger = LogManager.getLogger(LicencedWaitingToReconnectState.class.getCanonicalName());

	/**
	 * the classname, for logging
	 */
	private static final String CLASSNAME = "LicencedWaitingToReconnectState";

    /**
     * the log category, for log4j
     */
    private static final String LOG_CATEGORY = "Licensing";

    /**
     * The state name
     */
    public static final String STATE_NAME = "LicencedWaitingToReconnect";

    /**
     * The reason returned when the API fails to reconnect to the server (after licencing successfully)
     */
    public static final String FAILED_TO_RECONNECT_REASON = "Unable to reconnect to server after connection lost";

    /**
     * The reason returned when API closes in "waiting to reconnect" state
     */
    public static final String CLOSED_WHILE_WAITING_REASON = "API closed while waiting to reconnect to server";

    /**
     * The parent licenced state
     */
    private LicencedState licencedState;

    /**
     * Flag used to indicate if the API has been closed while waiting to reconnect and therefore should not attempt to
     * relicence.
     * 
     */
    private boolean doNotRelicence = false;

    /**
     * Instantiates the state
     *
     * @param licencedState the parent licenced state, used for some state information and to access the StateMonitor.
     * @param server the server to use
     * @param stateCtrl the state controlling the state machine.
     */
    public LicencedWaitingToReconnectState(LicencedState licencedState, ServerClientInterface server, StateController stateCtrl)
    {
        super(server, stateCtrl);
        this.licencedState = licencedState;
        
        Log4jSupport.log(logger,  LoggingLevel.INFO, LOG_CATEGORY, CLASSNAME, "LicencedWaitingToReconnect::LicencedWaitingToReconnect", "constructor");
    }

    /**
     * Waits 30 seconds then attempts to reconnect and sends a new licence request. If the response is OK then we move
     * back to licenced state. Otherwise this state is replaced by the unlicenced after licence attempt state.
     *
     */
    public synchronized void relicence()
    {
        // The wait releases this object's monitor, so close() can take it, set doNotRelicence and
        // notify to end the 30 second pause early. A spurious wakeup can also end it early.
        try
        {
            // 30000 milliseconds is 30 seconds. Plain wait is used rather than sleep so that the
            // notify in close() can cut the pause short.
            wait(30000L);
        }
        catch (InterruptedException e)
        {
        }
        // An interrupt is swallowed and flow continues to the doNotRelicence check. An interrupted
        // wait therefore still tries to relicence unless close() was called.
        Log4jSupport.log(logger,  LoggingLevel.INFO, LOG_CATEGORY, CLASSNAME, "relicence", "sleep over");

        try
        {
            // Only checked after the wait, so a close() during the pause sends us straight to the
            // unlicenced state without reopening the connection.
            if(!doNotRelicence)
            {
                server.open();
                Log4jSupport.log(logger,  LoggingLevel.INFO, LOG_CATEGORY, CLASSNAME, "relicence", "server opened");

                // The last request is resent unchanged, including any verbosity set through
                // setVerbose while waiting. Success needs both a non-null response and the store
                // to report licenced. Either alone counts as failure.
                if (server.sendRequest(server.getLastRequest()) != null && server.getLicenceStore().isLicenced())
                {
                    Log4jSupport.log(logger,  LoggingLevel.INFO, LOG_CATEGORY, CLASSNAME, "relicence", "relicence successful");

                    // A fresh LicencedState replaces this one. The parent licencedState held here
                    // is not reused.
                    stateCtrl.setState(new LicencedState(server, stateCtrl));
                }
                else
                {
                    Log4jSupport.log(logger,  LoggingLevel.INFO, LOG_CATEGORY, CLASSNAME, "relicence", "relicence failed");
                    // Close before unlicencing so the connection is not left open in the
                    // unlicenced state. The reason is set last so it overrides anything the failed
                    // exchange stored.
                    server.close();
                    server.getLicenceStore().unLicence();
                    server.getLicenceStore().setReason(FAILED_TO_RECONNECT_REASON);
                    stateCtrl.setState(new UnlicencedAfterLicenceAttemptState(server, stateCtrl));
                }
            }
            else
            {
                // close() has already unlicenced the store and closed via the parent state, so
                // only the reason and state change are needed here.
                server.getLicenceStore().setReason(CLOSED_WHILE_WAITING_REASON);
                stateCtrl.setState(new UnlicencedAfterLicenceAttemptState(server, stateCtrl));
            }
        }
        catch (Exception lae)
        {
            // Any failure from open or sendRequest, checked or runtime, ends the same way as a
            // refused relicence. No further retry is made.
            Log4jSupport.log(logger,  LoggingLevel.FATAL, LOG_CATEGORY, CLASSNAME, "relicence", "error: "+lae);
            server.close();
            server.getLicenceStore().unLicence();
            server.getLicenceStore().setReason(FAILED_TO_RECONNECT_REASON);

            stateCtrl.setState(new UnlicencedAfterLicenceAttemptState(server, stateCtrl));
        }
    }

    /**
     * Returns the name of this state, the value above
     *
     * @return LicencedWaitingToReconnect
     */
    public String getName()
    {
        return STATE_NAME;
    }

    /**
     * Indicates whether the API is licensed, as reported by the parent licenced state.
     *
     * @return the licenced flag of the parent licenced state
     */
    public boolean isLicenced()
    {
        // While waiting, the licence details still come from the parent licenced state, so callers
        // see the last granted values until the outcome is known.
        return licencedState.isLicenced();
    }

    /**
     * Indicates whether the API is currently trying to acquire a new licence (based on a sleep / wake review)
     * 
     * @return true if reacquiring, false otherwise.
     */
    public boolean isReacquiring()
    {
    	return licencedState.isReacquiring();
    }
    
    /**
     * Is the API renewable i.e. has a licence attempt been made since the first licence aquisition
     * 
     * Will be true when we transition into this state from a licenced state. 
     * 
     * @return true if we are still renewable from the first licence aquisition.
     */
    public boolean isRenewable()
    {
    	return licencedState.isRenewable();
    }
    
    /**
     * Retrieves the options set, which will be set prior to entering this state.
     *
     * @return the options
     */
    public Collection<LicenceOptionInterface> getOptions()
    {
        return licencedState.getOptions();
    }

    /**
     * Retrieves the expiry date, which will be set prior to entering this state.
     *
     * @return the expiry date
     */
    public Date getExpiryDate()
    {
        return licencedState.getExpiryDate();
    }

    /**
     * Retrieves the expiry type, which will be set prior to entering this state.
     *
     * @return the expiry type
     */
    public String getExpiryType()
    {
        return licencedState.getExpiryType();
    }

    /**
     * Retrieves the identifier, which will be set prior to entering this state.
     *
     * @return the identifier
     */
    public int getIdentifier()
    {
        return licencedState.getIdentifier();
    }

    /**
     * Returns all the licences information including reason where the
     * print has been disabled.
     *
     * will be set prior to entering this state.
     *
     * @return the licenceProperties
     */
    public Collection<LicenceProperties> getLicences()
    {
        return licencedState.getLicences();
    }

    /**
     * Retrieves the reason, which will be set prior to entering this state.
     *
     * @return the reason
     */
    public String getReason()
    {
        return licencedState.getReason();
    }

    /**
     * Sets whether the API should be verbose for the next request. The flag is maintained on each message, and
     * this state may or may not re-send that request depending on the context. Either way this function will alter
     * the flag for the last request sent, so it is retrievable via getLastRequest()
     *
     * @param verbose new verbosity of request
     *
     * @throws LicenceApiException if the API has not licenced
     */
    public void setVerbose(boolean verbose) throws LicenceApiException
    {
        // Assumes a last request exists. The change is picked up if relicence() later resends that
        // same request.
        server.getLastRequest().setVerbose(verbose);
    }

    /**
     * Close the server connection, notifying the waiting to reconnect thread so it doesn't wait too long to exit.
     * Also unlicences the API in case it gets accessed again.
     *
     * @throws LicenceApiException if the API should fail to close the server connection
     */
    public synchronized void close() throws LicenceApiException
    {
        // Set first and under the monitor, so relicence() sees it as soon as notify wakes it and
        // skips reconnecting.
        doNotRelicence = true;
        licencedState.close();
        server.getLicenceStore().unLicence();
        // Wakes the thread waiting in relicence(). This only has an effect if it is currently in
        // wait(). If it has not reached the wait yet, it still pauses the full 30 seconds.
        notify();
    }

    /**
     * Implementation for abstract method. Overrides licence method
     * as state machine should not be on in state
     *
     * @param applicationType the application type to set
     * @param applicationMode the application mode to set
     * @param instigatorId the instigator id
     * @param serialNumber the serial number
     * @param siteId the site id
     *
     * @param verbose whether the messages should be verbose or not.
     *
     * @return true
     *
     *
     * @throws LicenceApiException it should never throw
     */

    public boolean licence(String applicationType, String applicationMode, String instigatorId, String serialNumber,
               String siteId, boolean verbose) throws LicenceApiException
    {
        // Always reports success without contacting the server, because a licence is already held
        // while waiting to reconnect.
        return true;
    }

 }
