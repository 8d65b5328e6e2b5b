package com.jalleria.dradera.licenceserver.clientapi.states;

import com.jalleria.utils.Log4jSupport;
import com.jalleria.utils.LoggingLevel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * State used when a licence attempt is being obtained.
 * 
 */
public class UnlicencedLicensingInProgressState extends UnlicencedState
{
    /**
     * the logger
     */
	protected static final Logger logger = LogManager.getLogger(UnlicencedLicensingInProgressState.class.getCanonicalName());

	/**
	 * the classname, for logging
	 */
	private static final String CLASSNAME = "UnlicencedLicensingInProgressState";

    /**
     * the log category, for log4j
     */
    private static final String LOG_CATEGORY = "Licensing";

    /**
     * The state name
     */
    public static final String STATE_NAME = "UnlicencedLicensingInProgress";

    /**
     * The reason used for inprogress licencing
     */
    public static final String LicenceAQUISITION_INPROGRESS_REASON = "Licence aquisition in progress";

    /**
     * The reason set if the server closes the connection prematurely
     */
    public static final String CONNECTION_LOST = "Server has closed the connection";


    /**
     * Instantiates this state.
     *
     * @param server the server for communications
     * @param stateCtrl the state controlling the state machine.
     */
    public UnlicencedLicensingInProgressState(ServerClientInterface server, StateController stateCtrl)
    {
        super(server, stateCtrl);
    }

    /**
     * This function is called when records that the connection has been lost, resulting in us having to go to the
     * unlicenced after a failed licence attempt state. This is necessary if the server has closed the connection
     * for whatever reason - crash, network problem, QS dropped the connection etc.
     */
    public void connectionLost()
    {
        Log4jSupport.log(logger,  LoggingLevel.INFO, LOG_CATEGORY, CLASSNAME, "connectionLost", "entry");

        // Sets the reason before switching state, so the new state's getReason() reports
        // CONNECTION_LOST and not the timeout default.
        server.getLicenceStore().setReason(CONNECTION_LOST);
        // Moving out of the in-progress state means the later checks in UnlicencedState.licence()
        // find the after-attempt state already set and do not replace it again.
        stateCtrl.setState(new UnlicencedAfterLicenceAttemptState(server, stateCtrl));
    }

    /**
     * Returns the name of this state, the value above
     *
     * @return UnlicencedLicensingInProgress
     */
    public String getName()
    {
        return STATE_NAME;
    }

    /**
     * Retrieves the reason for this state. 
     *
     * @return the reason
     */
    public String getReason()
    {
        // Fixed text is returned regardless of the licence store, because no outcome exists yet
        // while licensing is in progress.
        return LicenceAQUISITION_INPROGRESS_REASON;
    }


}
