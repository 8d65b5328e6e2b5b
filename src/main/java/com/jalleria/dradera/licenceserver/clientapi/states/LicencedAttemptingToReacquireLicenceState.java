/*
 * State entered from LicencedState after a lost connection or late keep alive when a positive
 * reacquiring period is set. relicence blocks its caller in a loop: it waits on this object's
 * monitor, then reopens the server and resends the last request in REACQUIRE mode. Success
 * restores the saved LicencedState; failure moves to UnlicencedAfterLicenceAttemptState with a
 * reason. While waiting, status queries report licenced and the getters delegate to the saved
 * state. close() shares the monitor with relicence and uses notify plus a flag to end the wait
 * early.
 */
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
 * State used when a connection has been lost, and a reacquire attempt is being
 * made.
 *
 */
public class LicencedAttemptingToReacquireLicenceState extends AbstractApiState {
    protected static final Logger logger = LogManager.getLogger(LicencedAttemptingToReacquireLicenceState.class
            .getCanonicalName());
    /** Log category. */
    private static final String LOG_CATEGORY = "Licensing";
    /** Class name. */
    private static final String CLASSNAME = "LicencedAttemptingToReacquireLicenceState";
    /** Name of this state. */
    public static final String STATE_NAME = "AttemptingToReacquire";
    /** Message to use when the reacquisition attempt has failed. */
    public static final String FAILED_TO_RECONNECT_REASON = "Unable to reconnect to server after connection lost";
    /** Message to use when the client has closed whilst attempting to
     * reconnect. */
    public static final String CLOSED_WHILE_WAITING_REASON = "API closed while waiting to reconnect to server";
    /** The licenced state we came from. Stored for API get operations. */
    private LicencedState licencedState;
    /** Set by close() to stop any further reacquire attempts. */
    private boolean doNotRelicence = false;

    /**
     * Keeps the previous state so getters can read through it and a successful reacquire can
     * switch back to it.
     */
    public LicencedAttemptingToReacquireLicenceState(final LicencedState licencedState,
            final ServerClientInterface server, final StateController stateCtrl) {
        super(server, stateCtrl);
        this.licencedState = licencedState;
        Log4jSupport.log(logger, LoggingLevel.INFO, LOG_CATEGORY, CLASSNAME, "Constructor",
                "LicencedAttemptingToReacquireLicence");
    }

    /**
     * reacquirePeriod is in seconds and LicencedState passes only positive values; the wait is
     * half a second shorter, so 30 gives 29500 ms and 1 gives 500 ms.
     */
    public synchronized void relicence(final int reacquirePeriod) {
        int rp = (reacquirePeriod * 1000) - 500;
        boolean resetThisTimer = true;
        boolean cancelAllRelicencingAttempts = false;
        // Only a failure in server.open() repeats the loop, after a fresh full wait; every other
        // outcome sets cancelAllRelicencingAttempts or breaks out.
        while (resetThisTimer) {
            try {
                // wait releases the monitor, which lets close() run meanwhile; its notify ends the
                // wait early.
                this.wait(rp);
                Log4jSupport.log(logger, LoggingLevel.INFO, LOG_CATEGORY, CLASSNAME, "LicencedAttemptingToReacquireLicence",
                "sleep over");
                // Checked after every wake-up, so a close() during the wait leads to no reconnect
                // attempt.
                if (doNotRelicence) {
                    // close has been called.
                    server.getLicenceStore().setReason(CLOSED_WHILE_WAITING_REASON);
                    stateCtrl.setState(new UnlicencedAfterLicenceAttemptState(server, stateCtrl));
                    break;
                } else {
                    try {
                        server.open();
                        try {
                            Log4jSupport.log(logger, LoggingLevel.INFO, LOG_CATEGORY, CLASSNAME,
                                    "LicencedAttemptingToReacquireLicence", "server opened");
                            // Reuses the last request sent, so any setVerbose change made while
                            // waiting goes out with it.
                            LicenceRequestMessage reqMessage = server.getLastRequest();
                            reqMessage.setRequestMode("REACQUIRE");
                            // Success needs both a non-null reply and a licence store that reports
                            // licenced after handling it.
                            if (server.sendRequest(reqMessage) != null && server.getLicenceStore().isLicenced()) {
                                Log4jSupport.log(logger, LoggingLevel.INFO, LOG_CATEGORY, CLASSNAME,
                                        "LicencedAttemptingToReacquireLicence", "reacquisition successful");
                                // Reinstates the existing LicencedState object rather than
                                // building a new one, so its constructor does not run again.
                                stateCtrl.setState(licencedState);
                                cancelAllRelicencingAttempts = true;
                            } else {
                                Log4jSupport.log(logger, LoggingLevel.INFO, LOG_CATEGORY, CLASSNAME,
                                        "LicencedAttemptingToReacquireLicence", "reacquisition failed");
                                server.close();
                                server.getLicenceStore()
                                        .setReason(FAILED_TO_RECONNECT_REASON);
                                stateCtrl.setState(new UnlicencedAfterLicenceAttemptState(server, stateCtrl));
                                cancelAllRelicencingAttempts = true;
                            }
                        } catch (Exception e) {
                            server.close();
                            server.getLicenceStore()
                                    .setReason(FAILED_TO_RECONNECT_REASON);
                            stateCtrl.setState(new UnlicencedAfterLicenceAttemptState(server, stateCtrl));
                            cancelAllRelicencingAttempts = true;
                        }
                    } catch (Exception lae) {
                        server.close();
                    }
                }
                if (cancelAllRelicencingAttempts) {
                    resetThisTimer = false;
                }
            } catch (InterruptedException ie) {
                resetThisTimer = false;
            }
        }
    }

    @Override
    public String getName() {
        return STATE_NAME;
    }

    @Override
    public boolean licence(final String applicationType, final String applicationMode, final String instigatorId,
            final String serialNumber, final String siteId, final boolean verbose) throws LicenceApiException {
        // Returns true without sending anything, as the licence is still treated as held.
        return true;
    }

    @Override
    public boolean isLicenced() {
        return true;
    }

    @Override
    public boolean isReacquiring() {
        return true;
    }

    @Override
    public boolean isRenewable() {
        return true;
    }

    @Override
    public Collection<LicenceOptionInterface> getOptions() {
        return licencedState.getOptions();
    }

    @Override
    public Date getExpiryDate() {
        return licencedState.getExpiryDate();
    }

    @Override
    public String getExpiryType() {
        return licencedState.getExpiryType();
    }

    @Override
    public int getIdentifier() {
        return licencedState.getIdentifier();
    }

    @Override
    public Collection<LicenceProperties> getLicences() {
        return licencedState.getLicences();
    }

    @Override
    public String getReason() {
        return licencedState.getReason();
    }

    @Override
    public void setVerbose(final boolean verbose) throws LicenceApiException {
        // Only updates the stored request; the change is sent with the next REACQUIRE request.
        server.getLastRequest().setVerbose(verbose);
    }

    @Override
    public synchronized void close() throws LicenceApiException {
        doNotRelicence = true;
        licencedState.close();
        server.getLicenceStore().unLicence();
        this.notify();
    }
}
