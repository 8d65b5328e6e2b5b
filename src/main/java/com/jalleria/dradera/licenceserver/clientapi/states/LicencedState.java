package com.jalleria.dradera.licenceserver.clientapi.states;

import com.jalleria.dradera.licenceserver.clientapi.event.LicenceKeepAliveLateEvent;
import com.jalleria.dradera.licenceserver.clientapi.util.LicenceApiException;
import com.jalleria.dradera.licenceserver.clientapi.util.LicenceProperties;
import com.jalleria.dradera.licenceserver.core.table.SimpleLicenceOptionImpl;
import com.jalleria.dradera.licenceserver.core.table.api.LicenceOptionInterface;
import com.jalleria.dradera.licenceserver.message.LicenceRequestMessage;
import com.jalleria.utils.Log4jSupport;
import com.jalleria.utils.LoggingLevel;
import com.jalleria.utils.message.MessageException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * State that is used when the client has a licence, and is licensed to use the
 * requested modules / options.
 *
 */
public class LicencedState extends AbstractApiState {
    /** The log4j logger for this class. */
    protected static final Logger logger = LogManager.getLogger(LicencedState.class.getCanonicalName());
    /** The class name. */
    private static final String CLASSNAME = "LicencedState";
    /** The log category. */
    private static final String LOG_CATEGORY = "Licensing";
    /** The name of this state. */
    public static final String STATE_NAME = "Licenced";
    /** Keep alive reason text. */
    public static final String KEEPALIVE_LATE_REASON = "Licence Server has stopped sending keep alive messages";

    /** The name of the re-acquiring period option (if available). */
    public static final String REACQUIRING_PERIOD_OPTION = "REACQUIRING_PERIOD";
    /** Date format for dates / times. */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyMMddHHmmss");

    /**
     * Timer task used to determine whether a keep alive has arrived within the
     * allotted period of time.
     *
     */
    private class KeepAliveMonitorTimerTask extends TimerTask {
        /**
         * Runs on the Timer thread, so the late event and any state change it causes happen on
         * that thread.
         */
        @Override
        public void run() {
            stateCtrl.getEventListener().licensingEvent(new LicenceKeepAliveLateEvent());
        }
    }

    /**
     * Cancelled keep alive tasks remain in the Timer queue until purged; this removes them
     * periodically.
     */
    private class KeepAliveMonitorPurgeTask extends TimerTask {
        @Override
        public void run() {
            keepAliveTimer.purge();
        }
    }

    /** Timer used to run {@link #keepAliveTask}. */
    private Timer keepAliveTimer = new Timer(true);
    /** Task used to determine whether a keep alive has arrived. */
    private KeepAliveMonitorTimerTask keepAliveTask = new KeepAliveMonitorTimerTask();
    /** additional task to periodically purge cancelled tasks from keepAliveTimer */
    private KeepAliveMonitorPurgeTask keepAlivePurgeTask = new KeepAliveMonitorPurgeTask();

    /**
     * CTOR.
     *
     * @param server Server interface to handle the transmission of messages to
     *            and from the server.
     * @param stateCtrl Controller used to change the current state.
     */
    public LicencedState(final ServerClientInterface server, final StateController stateCtrl) {
        super(server, stateCtrl);
        Log4jSupport.log(logger, LoggingLevel.INFO, LOG_CATEGORY, CLASSNAME, "LicencedState", "Constructor");
    
        // schedule a task that will run if we don't receive a licence keepalive
        // with the timeout period. Select this to be the keep alive period + 5
        // seconds.
        final long keepAliveMilliseconds = server.getLicenceStore().getIntraKeepAliveSeconds() * 1000 + 5000;
        Log4jSupport.log(logger, LoggingLevel.INFO, LOG_CATEGORY, CLASSNAME, "LicencedState",
                "Setting keep alive timer for " + keepAliveMilliseconds / 1000 + " seconds time");

        keepAliveTimer.schedule(keepAliveTask, keepAliveMilliseconds);
        // The purge starts at a quarter of the deadline plus 300 times the deadline, then repeats
        // every 300 deadlines. With 65000 ms, that is about 5.4 hours.
        keepAliveTimer.schedule(keepAlivePurgeTask, keepAliveMilliseconds / 4 + (keepAliveMilliseconds * 300),
                (keepAliveMilliseconds * 300));
    }

    @Override
    public String getName() {
        return STATE_NAME;
    }

    @Override
    public void licenceUpdate() {
        Log4jSupport.log(logger, LoggingLevel.INFO, LOG_CATEGORY, CLASSNAME, "licenceUpdate", "entry");

        // Every update restarts the deadline. A cancelled TimerTask cannot be scheduled again, so
        // a new one is made below.
        keepAliveTask.cancel(); // cancel the keepAliveTimer task since we've
        // just received a keep alive.

        // If the update says we are no longer licenced, close the connection
        // and move to the unlicenced state.
        if (!server.getLicenceStore().isLicenced()) {
            Log4jSupport.log(logger, LoggingLevel.INFO, LOG_CATEGORY, CLASSNAME, "licenceUpdate",
                "Server response indicates we are not licenced");
            // A licence update that revokes the licence ends the session, and the keep alive task
            // is not rescheduled.
            server.close();
            stateCtrl.setState(new UnlicencedAfterLicenceAttemptState(server, stateCtrl));
        } else {
            keepAliveTask = new KeepAliveMonitorTimerTask();
            final long keepAliveMilliseconds = server.getLicenceStore().getIntraKeepAliveSeconds() * 1000 + 5000;
            Log4jSupport.log(logger, LoggingLevel.INFO, LOG_CATEGORY, CLASSNAME, "licenceUpdate",
                    "Setting keep alive timer for " + keepAliveMilliseconds / 1000 + " seconds time");
            keepAliveTimer.schedule(keepAliveTask, keepAliveMilliseconds);
        }
    }

    @Override
    public void connectionLost() {
        Log4jSupport.log(logger, LoggingLevel.INFO, LOG_CATEGORY, CLASSNAME, "connectionLost", "entry");

        // since we've lost our connection, cancel the keep alive timer.
        keepAliveTask.cancel();
        // clear up the dead connection.
        server.close();

        // Only try to recover the licence if it is renewable.
        if (server.getLicenceStore().isRenewable()) {
            int reacquirePeriod = 0;
            // The reacquiring period comes from the REACQUIRING_PERIOD licence option, in seconds;
            // a missing option gives 0.
            if ((reacquirePeriod = getReacquiringPeriodOptionValue()) > 0) {
                // we've got an non-zero reacquiring period, so trigger attempts
                // to reacquire in this period.
                LicencedAttemptingToReacquireLicenceState licencedAttemptingToReacquireLicence =
                        new LicencedAttemptingToReacquireLicenceState(this, server, stateCtrl);
                stateCtrl.setState(licencedAttemptingToReacquireLicence);
                // relicence blocks the calling thread for the whole reacquire wait.
                licencedAttemptingToReacquireLicence.relicence(reacquirePeriod);
            } else {
                // no reacquiring period, so wait to reconnect instead.
                LicencedWaitingToReconnectState licencedWaitingToReconnect =
                        new LicencedWaitingToReconnectState(this, server, stateCtrl);
                stateCtrl.setState(licencedWaitingToReconnect);
                licencedWaitingToReconnect.relicence();
            }
        } else {
            // transition to an Unlicenced state.
            stateCtrl.setState(new UnlicencedAfterLicenceAttemptState(server, stateCtrl));
        }
    }

    @Override
    public void licenceKeepAliveLate() {
        Log4jSupport.log(logger, LoggingLevel.INFO, LOG_CATEGORY, CLASSNAME, "licenceKeepAliveLate",
                "Keep Alive has not arrived within an acceptable period, closing connection");

        // we've not had a keep alive within the allotted period of time, so
        // cancel the timer task and close the connection.
        keepAliveTask.cancel();
        // Unlicensing happens before the store is checked for renewability, so isRenewable must
        // still reflect the licence terms.
        server.getLicenceStore().unLicence();
        server.getLicenceStore().setReason(KEEPALIVE_LATE_REASON);
        server.close();

        // check whether we're re-acquirable
        int reacquirePeriod = 0;
        if (server.getLicenceStore().isRenewable() &&
                (reacquirePeriod = getReacquiringPeriodOptionValue()) > 0) {
            // we've got an non-zero reacquiring period, so trigger attempts
            // to reacquire in this period.
            LicencedAttemptingToReacquireLicenceState licencedAttemptingToReacquireLicence =
                    new LicencedAttemptingToReacquireLicenceState(this, server, stateCtrl);
            stateCtrl.setState(licencedAttemptingToReacquireLicence);
            licencedAttemptingToReacquireLicence.relicence(reacquirePeriod);
        } else {
            // transition to an Unlicenced state.
            stateCtrl.setState(new UnlicencedAfterLicenceAttemptState(server, stateCtrl));
        }
    }

    private int getReacquiringPeriodOptionValue() {
        Iterator<LicenceOptionInterface> licenceOptions = getOptions().iterator();
        while (licenceOptions.hasNext()) {
            // Assumes every option is a SimpleLicenceOptionImpl; any other type throws
            // ClassCastException.
            SimpleLicenceOptionImpl sloi = (SimpleLicenceOptionImpl)licenceOptions.next();
            if (sloi.getName().equals(REACQUIRING_PERIOD_OPTION)) {
                // A non-numeric value throws NumberFormatException to the handler that called
                // this.
                return Integer.parseInt(sloi.getValue());
            }
        }
        return 0;
    }

    @Override
    public boolean licence(final String applicationType, final String applicationMode, final String instigatorId,
            final String serialNumber, final String siteId, final boolean verbose) throws LicenceApiException {
        throw new LicenceApiException("Already licenced");
    }

    @Override
    public boolean isLicenced() {
        return true;
    }

    @Override
    public boolean isReacquiring() {
        return false;
    }

    @Override
    public boolean isRenewable() {
        return server.getLicenceStore().isRenewable();
    }

    @Override
    public Collection<LicenceOptionInterface> getOptions() {
        return server.getLicenceStore().getOptions();
    }

    @Override
    public Date getExpiryDate() {
        try {
            // A store expiry type other than 'A' or 'R' means there is no expiry date.
            if (getExpiryType().equals("none")) {
                return null;
            }
            // Expiry is stored as yyMMddHHmmss. SimpleDateFormat is not thread-safe, and this
            // instance is shared per state.
            return dateFormat.parse(server.getLicenceStore().getLicenceExpiry());
        } catch (ParseException pe) {
            return null;
        }
    }

    @Override
    public String getExpiryType() {
        switch (server.getLicenceStore().getLicenceExpiryType()) {
        case 'A':
            return "absolute";
        case 'R':
            return "relative";
        default:
            return "none";
        }
    }

    @Override
    public int getIdentifier() {
        return server.getLicenceStore().getIdentifier();
    }

    @Override
    public Collection<LicenceProperties> getLicences() {
        return server.getLicenceStore().getLicences();
    }

    @Override
    public String getReason() {
        return server.getLicenceStore().getReason();
    }

    @Override
    public void setVerbose(final boolean verbose) throws LicenceApiException {
        // Don't bother if the verbose attribute isn't going to change.
        LicenceRequestMessage lastRequest = server.getLastRequest();
        // A request is sent only when the flag changes, so repeating the same value causes no
        // network traffic.
        if (verbose != lastRequest.isVerbose()) {
            lastRequest.setVerbose(verbose);
            try {
                server.sendAsyncRequest(lastRequest);
            } catch (MessageException me) {
                Log4jSupport.log(logger, LoggingLevel.FATAL, LOG_CATEGORY, CLASSNAME, "setVerbose",
                        "sendAsyncRequest failed during setVerbose : " + me.getMessage());
            } catch (LicenceApiException le) {
                Log4jSupport.log(logger, LoggingLevel.FATAL, LOG_CATEGORY, CLASSNAME, "setVerbose",
                        "sendAsyncRequest failed during setVerbose : " + le.getMessage());
            } finally {
                // Runs even after a send failure; if the store is no longer licensed, the state
                // changes once and the connection is closed.
                if (!server.getLicenceStore().isLicenced()) {
                    if (!stateCtrl.getCurrentState().getName().equals("UnlicencedAfterLicenceAttempt")) {
                        stateCtrl.setState(new UnlicencedAfterLicenceAttemptState(server, stateCtrl));
                    }
                    server.close();
                }
            }
        }
    }

    @Override
    public void close() throws LicenceApiException {
        Log4jSupport.log(logger, LoggingLevel.INFO, LOG_CATEGORY, CLASSNAME, "LicencedApiState::close", "entry");

        server.close();

        // cancel the timer, ensure that next purge ditches it.
        keepAliveTask.cancel();
        // The purge task is cancelled, then run once directly to remove the cancelled keep alive
        // task from the timer queue. The timer itself is never cancelled.
        keepAlivePurgeTask.cancel();
        keepAlivePurgeTask.run();

        stateCtrl.setState(new UnlicencedAfterLicenceAttemptState(server, stateCtrl));
    }
}
