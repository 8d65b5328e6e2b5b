package com.jalleria.dradera.licenceserver.clientapi.states;

import com.jalleria.dradera.licenceserver.clientapi.LicensingInterface;
import com.jalleria.dradera.licenceserver.clientapi.event.LicensingEvent;
import com.jalleria.dradera.licenceserver.clientapi.event.LicensingEventId;
import com.jalleria.dradera.licenceserver.clientapi.event.LicensingEventListener;
import com.jalleria.utils.Log4jSupport;
import com.jalleria.utils.LoggingLevel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Base class for all LicensingApiStates.
 *
 */
public abstract class AbstractApiState implements LicensingInterface {
    /** The log4j logger for this class. */
    protected static final Logger logger = LogManager.getLogger(AbstractApiState.class.getCanonicalName());
    /** The class name. */
    private static final String CLASSNAME = "AbstractApiState";
    /** The log category. */
    private static final String LOG_CATEGORY = "Licensing";

    /**
     * Interface for allowing the state to request change to a different state.
     *
     */
    public interface StateController {
        /**
         * Change state.
         *
         * @param state The state to change to.
         */
        void setState(AbstractApiState state);

        /**
         * Get the current state.
         *
         * @return The current state.
         */
        AbstractApiState getCurrentState();

        /**
         * Get the event listener.
         *
         * @return Returns the event listener for this state.
         */
        LicensingEventListener getEventListener();
    }

    /** Connection handler, used to send / receive requests from the server. */
    protected ServerClientInterface server;
    /** Controller that allows the current state to change. */
    protected StateController stateCtrl;

    /**
     * CTOR.
     */
    public AbstractApiState(final ServerClientInterface server, final StateController stateCtrl) {
        super();
        this.server = server;
        this.stateCtrl = stateCtrl;
    }

    /**
     * Deliberately empty in every state that does not override it, so registering here has no
     * effect.
     */
    @Override
    public void registerExternalLicensingEventListener(final LicensingEventListener eventListener) {
    }

    @Override
    public void unregisterExternalLicensingEventListener(final LicensingEventListener eventListener) {
    }

    /**
     * Routes an event to its handler by id. STATE_EXIT and any unknown id fall to the default and
     * are dropped without logging.
     */
    public void licensingEvent(final LicensingEvent event) {
        switch (event.getId()) {
            case LicensingEventId.CONNECTION_LOST:
                connectionLost();
                break;
            case LicensingEventId.Licence_UPDATE:
                licenceUpdate();
                break;
            case LicensingEventId.LicenceREQUEST_TIMEOUT:
                licenceRequestTimedOut();
                break;
            case LicensingEventId.Licence_KEEPALIVE_LATE:
                licenceKeepAliveLate();
                break;
            default:
                break;
        }
    }

    /**
     * Event handler method called when a licence update has been received.
     */
    public void licenceUpdate() {
        // The base handlers only log the state name; states override the events they must act on.
        Log4jSupport.log(logger, LoggingLevel.INFO, LOG_CATEGORY, CLASSNAME, "licenceUpdate", getName());
    }

    /**
     * Event handler method called when the licence server connection is lost.
     */
    public void connectionLost() {
        Log4jSupport.log(logger, LoggingLevel.INFO, LOG_CATEGORY, CLASSNAME, "connectionLost", getName());
    }

    /**
     * Event handler called when the a request for a licence has timed out.
     */
    public void licenceRequestTimedOut() {
        Log4jSupport.log(logger, LoggingLevel.INFO, LOG_CATEGORY, CLASSNAME, "licenceRequestTimedOut", getName());
    }

    /**
     * Event handler called when insufficient keep alives have been recorded
     * within the period allotted.
     */
    public void licenceKeepAliveLate() {
        Log4jSupport.log(logger, LoggingLevel.INFO, LOG_CATEGORY, CLASSNAME, "licenceKeepAliveLate", getName());
    }

    /**
     * Gets the name of the current state.
     *
     * @return The name of the current state.
     */
    public abstract String getName();
}
