package com.jalleria.dradera.licenceserver.server;

import com.jalleria.dradera.licenceserver.config.TransactionalFileRewriter;
import com.jalleria.dradera.licenceserver.core.aquisition.api.LicenceBundleInterface;
import com.jalleria.dradera.licenceserver.core.configuration.RSAEncryptedLicenceFileDataSourceImpl;
import com.jalleria.dradera.licenceserver.core.configuration.api.LicenceDataSourceInterface;
import com.jalleria.dradera.licenceserver.core.exception.LicenceAquisitionException;
import com.jalleria.dradera.licenceserver.core.exception.LicenceServerConfigurationException;
import com.jalleria.dradera.licenceserver.core.exception.LicenceServerException;
import com.jalleria.dradera.siteid.Generate;
import com.jalleria.dradera.siteid.SiteIDGenerationException;
import com.jalleria.utils.Log4jSupport;
import com.jalleria.utils.LoggingLevel;
import com.jalleria.utils.xml.XMLSerializer;

import java.io.IOException;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SessionLicensingAgency implements SessionLicensingAgencyInterface {
	protected static final Logger logger = LogManager.getLogger(SessionLicensingAgency.class.getCanonicalName());
	private static final String CLASSNAME = "SessionLicensingAgency";
	private static final String LOG_CATEGORY = "Licensing";

	private static final String GOLD_KEY_ID = "GOLD-";
	/**
	 * Only the low 16 bits are compared; for example addresses 65537 and 1 both mask to 1 and
	 * match.
	 */
	private static final long GOLD_KEY_MASK = 0xffff; 	// any value specified in lower 2 byte of a licence address
														// will unlock the Gold licence key

	private LicensingCore licensingCore;

	// Each licensing session is registered here, so we can relicence them
	private Map<Integer,SessionContext> sessionContextsBySessionId = new HashMap<Integer,SessionContext>();

	private boolean useTestSiteID = false;

	public SessionLicensingAgency(String licenceFileName) throws LicenceServerConfigurationException {

		licensingCore = new LicensingCore(licenceFileName);
	}

	/**
	 * Called by LicensedSession to acquire a Licence.
	 * @param clientDetails
	 * @return LicenceBundleInterface
	 * @throws LicenceAquisitionException
	 */
	synchronized public LicenceBundleInterface licenceSession(
			SessionClientDetails clientDetails, LicencedSessionInterface licencedSession) throws LicenceAquisitionException {
		Log4jSupport.log(logger, LoggingLevel.INFO, LOG_CATEGORY, CLASSNAME,
				"licenceSession", "sessionId = " + licencedSession.getSessionId());

		// If acquisition throws, nothing is recorded and no listener is registered.
		LicenceBundleInterface bundle = licensingCore.licenceSession(clientDetails);
        // A second licence for the same session id replaces the earlier context without releasing
        // its bundle.
        sessionContextsBySessionId.put(licencedSession.getSessionId(),
                new SessionContext(clientDetails, bundle, licencedSession));
        bundle.registerLicenceEventListener(licencedSession);
		return bundle;
	}


    /**
     * Called by LicensedSession to release a Licence
     */
    synchronized public void releaseSessionLicence(LicencedSessionInterface licencedSession)
            throws LicenceAquisitionException {
        // Null sessions and unknown ids are ignored, so releasing twice is harmless.
        if (licencedSession == null) {
            return;
        }
        Log4jSupport.log(logger, LoggingLevel.INFO, LOG_CATEGORY, CLASSNAME,
                "releaseSessionLicence", "sessionId = " + licencedSession.getSessionId());

        SessionContext context = this.sessionContextsBySessionId.get(licencedSession.getSessionId());
        if (context == null) {
            return;
        }
        // Removed before the core release, so the entry is gone even if releaseSession throws.
        sessionContextsBySessionId.remove(licencedSession.getSessionId());
        context.bundle.unregisterLicenceEventListener(context.session);
        licensingCore.releaseSession(context.bundle);
    }


    /**
     * Called by LicensedServer to replace the licence file.
     * @param newLicenceFileName
     * @param serverIsRunning defines whether the Licence Server Listener is running
     * @throws LicenceServerConfigurationException If sites do not match or new licence file is invalid
     * @throws IOException If restart fails
     */
    synchronized public void replaceLicenceFile(final String newLicenceFileName,
            final boolean serverIsRunning) throws LicenceServerConfigurationException, IOException {
        Log4jSupport.log(logger, LoggingLevel.INFO, LOG_CATEGORY, CLASSNAME,
                "replaceLicenceFile", "newFilename = " + newLicenceFileName);

        // Load up the new licence
        final LicensingCore testLicenceFile = new LicensingCore(newLicenceFileName);

        // Check the site and if they don't match, throw an exception
        // bail if we are running and trying to port on update, so only a restart can do it now
        if (serverIsRunning && (testLicenceFile.getServerPort()
                != this.licensingCore.getServerPort())) {
            throw new LicenceServerConfigurationException("New licence file does not use the"
                    + " current port.  In order to update the licence file, please stop the"
                    + " Licence Server.");
        }

        // An empty or missing site id in the new file skips all host checks.
        if (testLicenceFile.getSiteId() != null && !"".equals(testLicenceFile.getSiteId())) {

            final String licenceFileSiteId = testLicenceFile.getSiteId();
            String siteId = null;
            boolean bGoldKey = false;

            // Test mode treats the file's own site id as the host's, so the match check always
            // passes.
            if (useTestSiteID) {
                siteId  = licenceFileSiteId;
            } else {
                final Generate siteIdGenerator = new Generate();

                try {
                    siteId = siteIdGenerator.getSiteId();
                } catch (SiteIDGenerationException e) {
                    throw new LicenceServerConfigurationException("The licence file you"
                            + " are uploading is targeted to Site ID "
                            + testLicenceFile.getSiteId()
                            + ".  However, the Site ID of this host could not be determined due"
                            + " to the following Exception: " + e.getMessage()
                            + ".  Use of this licence file is therefore denied.");
                }

                //see if it's a floating licence and the server is gold licence enabled
                try {
                    // A gold-key match lets a file whose site id differs from this host's be
                    // accepted.
                    bGoldKey = checkGoldKeyEnabled(licenceFileSiteId, siteId);
                } catch (LicenceServerConfigurationException lce) {
                    throw new LicenceServerConfigurationException("Could not upload"
                            + " Licence file due to exception - " + lce.getMessage());
                }
            }

            // is it a non gold-key site id ? and doesn't match ?
            if (!bGoldKey && !licenceFileSiteId.equals(siteId)) {

                throw new LicenceServerConfigurationException("The licence file you"
                        + " are uploading is targeted to Site ID "
                        + testLicenceFile.getSiteId()
                        + " but the Site ID of this host is "
                        + siteId + ".  Use of this licence file is therefore denied.");
            }
        }

        // Everything appears OK to go ahead and replace it
        final TransactionalFileRewriter rewriter =
                new TransactionalFileRewriter(this.licensingCore.getLicenceFileName());

        // Rewrite the file; a write that fails after the backup was taken is rolled back
        try {
            rewriter.rewriteWithFile(newLicenceFileName);
        } catch (IOException ioe) {
            try {
                rewriter.rollback();
            } catch (IOException notRolledBack) {
                ioe.addSuppressed(notRolledBack);
            }
            throw ioe;
        }
        LicensingCore newLicensingCore = null;

        // Try loading it
        try {
            // The rewritten file is reloaded from the live path, so the core in use is the one
            // that was actually written.
            newLicensingCore = new LicensingCore(this.licensingCore.getLicenceFileName());
        } catch (LicenceServerConfigurationException lsce) {
            // Belt and braces - Rollback
            Log4jSupport.log(logger, LoggingLevel.FATAL, LOG_CATEGORY, CLASSNAME,
                    "replaceLicenceFile", "Unable to reload licence file, rolling back licence file change");

            // Restores the previous file; the current licensingCore was never replaced, so
            // sessions keep running on it.
            rewriter.rollback();

            throw lsce;
        }

        // At this point we can assume that the new replaced licence file loaded OK and we have
        // it's contents native in LicensingCore.  Terminate the current events,
        // then release all the current sessions

        licensingCore.terminateEvents();

        // Release the sessions from a copy of the map
        final Map<Integer,SessionContext> sessionContextMapCopy =
                new HashMap<>(this.sessionContextsBySessionId);

        sessionContextMapCopy.forEach((k, v) -> {try {
            this.releaseSessionLicence(v.session);
        } catch (LicenceAquisitionException lae) {
            Log4jSupport.log(logger, LoggingLevel.FATAL, LOG_CATEGORY, CLASSNAME,
                    "replaceLicenceFile", "Failed release licence : " + lae.getMessage());
        }});

        // Switch licence files
        this.licensingCore = newLicensingCore;

        sessionContextMapCopy.forEach((k, v) -> this.processLicenceSessionAfterLicenceFileUpdate(v));

        Log4jSupport.log(logger, LoggingLevel.INFO, LOG_CATEGORY, CLASSNAME,
                "replaceLicenceFile", "All licenced sessions relicenced or terminated");
    }

    /**
     * Called by LicensedServer to revoke a Licence.
     * @param sessionId
     * @throws LicenceServerException
     */
    synchronized public void revokeLicence(int sessionId) throws LicenceServerException {
        Log4jSupport.log(logger, LoggingLevel.INFO, LOG_CATEGORY, CLASSNAME,
                "revokeLicence", "sessionId = " + sessionId);

        SessionContext context = this.sessionContextsBySessionId.get(sessionId);
        if (context == null) {
            throw new LicenceServerException("Session Id " + sessionId + " does not exist");
        }
        context.session.revoke();
        sessionContextsBySessionId.remove(sessionId);
    }


    /**
     * Called by LicensedServer to obtain the currently active licence file.
     * @return
     * @throws IOException
     */
    public String getLicenceConfiguration() throws IOException {
        String ret = "";
        try {
            final LicenceDataSourceInterface ldsi =
                    new RSAEncryptedLicenceFileDataSourceImpl(licensingCore.getLicenceFileName());
            ret = XMLSerializer.serialize(ldsi.getUnencryptedLicenceFileContents());
        } catch (Exception e) {
            throw new IOException("Exception decrypting licence file: " + e.getMessage());
        }
        return ret;
    }


    /**
     * Non-renewable bundles are revoked; others are relicensed from the new core, and are revoked
     * if that fails. Listeners are told of the change either way.
     */
    private void processLicenceSessionAfterLicenceFileUpdate(SessionContext context) {

        if (!context.bundle.isRenewable()) {
            // Remove from cache and release into the wild
            context.session.revoke();
            return;
        }

        try {
            // licenceSession already records the context; the put below stores an equal one again.
            final LicenceBundleInterface bundle  =
                    this.licenceSession(context.clientDetails, context.session);
            this.sessionContextsBySessionId.put(context.session.getSessionId(),
                    new SessionContext(context.clientDetails, bundle, context.session));
            context.session.setLicenceBundle(bundle);
        } catch (LicenceAquisitionException lae) {
            Log4jSupport.log(logger, LoggingLevel.FATAL, LOG_CATEGORY, CLASSNAME,
                    "processLicenceSessionAfterLicenceFileUpdate", "Failed aquire new licence : "
                            + lae.getMessage());

            context.session.revoke();
        }
        context.session.changed();

    }


    /**
     * True only when both ids start with "GOLD-", their remainders parse as integers, and their
     * low 16 bits are equal and non-zero. The licence id is trimmed but the server id is not.
     */
    public boolean checkGoldKeyEnabled(String licFileSiteId, String serverSiteId) throws LicenceServerConfigurationException {

        boolean bGoldKeyEnabled = false;

        // is it a gold key site id
        if ((licFileSiteId.trim()).startsWith(GOLD_KEY_ID) && serverSiteId.startsWith(GOLD_KEY_ID)) {

                // it's a gold key site id, get the sub address
                final String strLicenceFileAddr = (licFileSiteId.trim()).substring(GOLD_KEY_ID.length());
                final String strSiteIdAddr = serverSiteId.substring(GOLD_KEY_ID.length());

                BigInteger biLicAddr;
                try {
                    biLicAddr = new BigInteger(strLicenceFileAddr);
                } catch (Exception e) {
                    throw new LicenceServerConfigurationException("Bad Licence Site"
                            + " ID format (" + licFileSiteId + ").");
                }

                BigInteger biSiteAddr;
                try {
                    biSiteAddr = new BigInteger(strSiteIdAddr);
                } catch (Exception e) {
                    throw new LicenceServerConfigurationException("Bad Server Site"
                            + " ID format (" + serverSiteId + ").");
                }

                //check if gold key applicable by masking the sub-address
                final long licSubAddr = ((biLicAddr.longValue()) & GOLD_KEY_MASK);
                final long siteSubAddr = ((biSiteAddr.longValue()) & GOLD_KEY_MASK);

                // A zero sub-address never enables the gold key, so an address whose low bits are
                // all zero cannot match.
                if (licSubAddr != 0 && (licSubAddr == siteSubAddr)) {
                    bGoldKeyEnabled = true;
                }
        }
        return bGoldKeyEnabled;
    }


    public void useTestSiteID() {
        useTestSiteID = true;
    }


    /**
     * Get the server port from the Licence file
     */
    synchronized public int getServerPort() {
        return this.licensingCore.getServerPort();
    }


    /**
     * Get the SiteId from the Licence file
     */
    synchronized public String getSiteId() {
        return this.licensingCore.getSiteId();
    }


    /**
     * Get the licence keep alive from the Licence file
     */
    synchronized public int getLicenceKeepAliveSeconds()  {
        return this.licensingCore.getLicenceKeepaliveSeconds();
    }


    /**
     * Get the licence renew period from the Licence file
     */
    synchronized public int getReacquiringPeriod()  {
        return this.licensingCore.getReacquiringPeriod();
    }

	/**
	 * Gives access to the current licence usage.
	 * A non-static, non-synchronised method.
	 * @return A HashMap containing the session contexts for this licensing agency,
	 * indexed by session id
	 */
	public Map<Integer,SessionContext> getCurrentLicenceUsage() {
		return new HashMap<>(this.sessionContextsBySessionId);
	}
}
