/*
 * Serves one client connection's licence requests. Each incoming LicenceRequestMessage goes to the
 * current state handler, which asks the shared licensing agency for a licence bundle and sends a
 * LicenceResponseMessage back through msgDestination. The session passes itself to the agency, and
 * its changed, keepalive, expire, revoke and released methods push further responses or end the
 * session. The agency and server context are static, so every session uses whichever ones the
 * latest public constructor set; clone builds the per-connection copies. Building and sending
 * responses runs under the session's monitor.
 */
package com.jalleria.dradera.licenceserver.server;

import com.jalleria.dradera.licenceserver.core.aquisition.api.LicenceBundleInterface;
import com.jalleria.dradera.licenceserver.core.exception.LicenceAquisitionException;
import com.jalleria.dradera.licenceserver.message.LicenceRequestMessage;
import com.jalleria.dradera.licenceserver.message.LicenceResponseMessage;
import com.jalleria.utils.Log4jSupport;
import com.jalleria.utils.LoggingLevel;
import com.jalleria.utils.general.UniqueIdGenerationImpl;
import com.jalleria.utils.general.UniqueIdGenerationInterface;
import com.jalleria.utils.message.MessageException;
import com.jalleria.utils.message.MessageInterface;
import com.dradera.threadpool.Job;

import java.text.SimpleDateFormat;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class LicenceServerSession extends DraderaServerSession implements LicencedSessionInterface
{

    protected static final Logger logger = LogManager.getLogger(LicenceServerSession.class.getCanonicalName());
    private static final String CLASSNAME = "LicenceServerSession";
    private static final String LOG_CATEGORY = "Licence Session";

    /**
     * Reason strings carried in responses: expire sends LICENCE_EXPIRED and revoke sends
     * LICENCE_REVOKED.
     */
    public static final String LICENCE_EXPIRED = "Licence has now expired";
    public static final String LICENCE_REVOKED = "Licence has been revoked";
    public static final String LICENCE_CHANGE_NO_LICENCE = "Licensing changed, no valid licence exists";
    
    
    /**
     * Name prefix passed, together with a generated session id, to the thread-group constructor
     * that clone uses.
     */
    private static final String SESSION_NAME_BASE = "LicenceServerSession-";
    /**
     * Shared by all sessions. The public constructor replaces it with a fresh generator, and clone
     * draws each new session's id from whichever generator is current.
     */
    protected static UniqueIdGenerationInterface uniqueIdGenerator = new UniqueIdGenerationImpl();

    
    /**
     * Static, so the agency and context set by the most recent public constructor serve every
     * session, including clones, which never set them.
     */
    private static SessionLicensingAgencyInterface licenceAgency;
    private static LicenceServerContext serverContext;

    /**
     * Each session starts unlicensed. The first request moves it to the licensed handler, which
     * releases the held licence before acquiring again.
     */
    private LicenceRequestProtocolHandler licenceRequestProtocolHandler = new UnlicencedStateRequestHandler();
    
    /**
     * The latest bundle from the agency or from setLicenceBundle. It is null before the first
     * grant and after closeSession, and a null value makes changed and keepalive send nothing.
     */
    private LicenceBundleInterface licenceBundle;
    
    /**
     * Stamped on each response of this session. Every increment happens while holding this
     * session's lock, so the request path and the event paths do not take the same number.
     */
    private int messageSequenceCounter = 0;

    /**
     * Rebuilt from every request. The event methods read its identifier, instigator and verbose
     * flag, so they depend on a request having been processed first.
     */
    private SessionClientDetails clientDetails;
    /**
     * Guards closeSession so that the licence release and the base close run once. doit clears it
     * when the session starts a new job.
     */
    private boolean licenceServerSessionClosed = false;
    /**
     * Formats an expiry as yyMMddHHmmss: twelve digits, two each for year, month, day, hour,
     * minute and second. SimpleDateFormat is not safe for concurrent use; here it is only reached
     * from code holding the session lock.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyMMddHHmmss");

    /**
     * Strategy for the current protocol state. The field holding it is swapped after the first
     * request.
     */
    private interface LicenceRequestProtocolHandler
    {
        public void processLicenceRequest(LicenceRequestMessage request) throws MessageException;
    }
    
    /**
     * Processes the first request, then switches to the licensed state. The switch happens even
     * when the agency refuses a licence, because that refusal becomes a failure response rather
     * than an exception; only a MessageException from sending leaves the state unchanged.
     */
    private class UnlicencedStateRequestHandler implements LicenceRequestProtocolHandler
    {

        @Override
        public void processLicenceRequest(final LicenceRequestMessage request) throws MessageException
        {
            Log4jSupport.log(
                logger,
                LoggingLevel.INFO, 
                "Licence Session",
                CLASSNAME, 
                "UnlicencedStateRequestHandler::processLicenceRequest",
                "entry");
            
            LicenceServerSession.this.processLicenceRequest(request);
            
            LicenceServerSession.this.licenceRequestProtocolHandler = (new LicencedStateLicenceRequestHandler());
        }
    }    
    
    /**
     * For every later request, releases the licence the session already holds and then runs the
     * full acquisition again. A failed release is only logged, and the new request is still
     * processed.
     */
    private class LicencedStateLicenceRequestHandler implements LicenceRequestProtocolHandler
    {

        @Override
        public void processLicenceRequest(LicenceRequestMessage request) throws MessageException
        {
            Log4jSupport.log(
                logger,
                LoggingLevel.INFO, 
                "Licence Session",
                CLASSNAME, 
                "LicencedStateLicenceRequestHandler::processLicenceRequest",
                "entry");
                
            try
            {
                licenceAgency.releaseSessionLicence(LicenceServerSession.this);
            }
            catch (LicenceAquisitionException lae)
            {
                Log4jSupport.log(
                    logger,
                    LoggingLevel.FATAL, 
                    "Licence Session",
                    CLASSNAME, 
                    "LicencedStateLicenceRequestHandler::processLicenceRequest",
                    "Failed to release Session licence");
            }
            
            LicenceServerSession.this.processLicenceRequest(request);
            
        }
    }    
    
	/**
	 * Sets the static context, agency and id generator that every session then shares. It also
	 * keeps the thread group that clone hands to each copy.
	 */
	public LicenceServerSession(LicenceServerContext serverContext, ThreadGroup sessionsGroup)
	{
		super();
		LicenceServerSession.serverContext = serverContext;
        this.sessionsGroup = sessionsGroup;
        uniqueIdGenerator = new UniqueIdGenerationImpl();
        licenceAgency = serverContext.getLicenceAgency();

        Log4jSupport.log(
            logger,
            LoggingLevel.INFO, 
            LOG_CATEGORY,
            CLASSNAME, 
            "Constructor",
            "LicenceServerSession created");
	}
	
    /**
     * Used only by clone. It takes a fresh id from the shared generator and leaves the static
     * agency and context as they are.
     */
    private LicenceServerSession(ThreadGroup threadGroup)
    {
        super(threadGroup, SESSION_NAME_BASE, uniqueIdGenerator.getSessionId());
        
        Log4jSupport.log(
            logger,
            LoggingLevel.INFO, 
            LOG_CATEGORY,
            CLASSNAME, 
            "Constructor",
            "LicenceServerSession created (via clone( ))");
    }        
    
    /**
     * Returns a new session with the same thread group and a new id rather than a field copy, so
     * each clone starts unlicensed with no client details or bundle.
     */
    @Override
	public Object clone()
	{
	    Log4jSupport.log(
            logger,
            LoggingLevel.DEBUG, 
            LOG_CATEGORY,
            CLASSNAME, 
            "clone",
            "entry");
		return(new LicenceServerSession(this.sessionsGroup));
	}	
	
    /**
     * Clears the closed flag before the base run, so closeSession does its work again for the new
     * job.
     */
    @Override
    public void doit(Job job)
    {
        licenceServerSessionClosed = false;
        super.doit(job);
    }   
	
    /**
     * The flag is set before releasing, so a repeated call from revoke, expire or a send failure
     * returns at once. The licence is released before super.closeSession, and a failed release is
     * logged without stopping the close.
     */
    @Override
    synchronized public void closeSession() 
    {
        Log4jSupport.log(
            logger,
            LoggingLevel.INFO, 
            LOG_CATEGORY,
            CLASSNAME, 
            "closeSession",
            "SessionClosed: " + licenceServerSessionClosed);
    
        if (licenceServerSessionClosed)
        {
            return;
        }

        licenceServerSessionClosed = true;
        
        try
        {
            licenceAgency.releaseSessionLicence(LicenceServerSession.this);
            Log4jSupport.log(
                logger,
                LoggingLevel.DEBUG, 
                LOG_CATEGORY,
                CLASSNAME, 
                "closeSession",
                "released session licence");
        }
        catch (LicenceAquisitionException lae)
        {
            Log4jSupport.log(
                logger,
                LoggingLevel.FATAL, 
                LOG_CATEGORY,
                CLASSNAME, 
                "closeSession",
                "Failed to release Session licence");
        }

        // Clearing the bundle makes later changed and keepalive calls return without sending.
        licenceBundle = null;
        
        Log4jSupport.log(
            logger,
            LoggingLevel.DEBUG, 
            LOG_CATEGORY,
            CLASSNAME, 
            "closeSession",
            "calling super.closeSession()");    
        
        super.closeSession();
        
        
        
        Log4jSupport.log(
            logger,
            LoggingLevel.DEBUG, 
            LOG_CATEGORY,
            CLASSNAME, 
            "closeSession",
            "returned from super.closeSession()");
    }
    
	/**
	 * Should only receive licence requests
	 */
    @Override
    public void acceptMessage(MessageInterface message) throws MessageException
    {
        // Only licence requests are dispatched, through whichever state handler is current. Any
        // other message is logged at FATAL and dropped without an exception.
        if (message instanceof LicenceRequestMessage)
        {    
            Log4jSupport.log(
                logger,
                LoggingLevel.INFO, 
                LOG_CATEGORY,   
                CLASSNAME, 
                "acceptMessage",
                "LicenceRequest received");    
            
            Log4jSupport.log(
                logger,
                LoggingLevel.INFO, 
                LOG_CATEGORY,   
                CLASSNAME, 
                "acceptMessage",
                message.toString());        

            String sno = ((LicenceRequestMessage) message).getSerialNumber();
            
            if (sno.length() == 0)
            {
                sno = "No Serial Number";
            }
            
            // A MessageException from sending the response propagates to the caller of
            // acceptMessage.
            licenceRequestProtocolHandler.processLicenceRequest((LicenceRequestMessage) message);
        }
        else
        {
            Log4jSupport.log(
                logger,
                LoggingLevel.FATAL, 
                LOG_CATEGORY,
                CLASSNAME, 
                "acceptMessage", 
                "Received unknown message into LicenceSessionServer::acceptMessage" + message.toString());
        }
        
    }
    
    /**
     * Replaces the client details from the request, asks the agency for a bundle and answers with
     * a success or failure response, all within one synchronized block. Agency refusals and the
     * reacquisition rule both become a failure response carrying the exception's message; a
     * MessageException from sending is not caught here.
     */
    private void processLicenceRequest(LicenceRequestMessage request) throws MessageException
    {
        synchronized(this)
        {
            LicenceResponseMessage response = null;
            
            // The session id becomes the client identifier. It is used as the response identifier
            // and is part of the details given to the agency.
            clientDetails = new SessionClientDetails(request);
            clientDetails.setIdentifier(getSessionId());
            
            // The sequence number is taken before the outcome is known, so a refused request still
            // consumes one.
            response = new LicenceResponseMessage(
                clientDetails.getIdentifier(), 
                clientDetails.getInstigatorId(), 
                messageSequenceCounter++);
            
            try
            {
                // During the reacquiring period a NEW request is refused through the same failure
                // path as an agency refusal; other modes proceed.
                if( 
                    serverContext.getServer().checkInReacquiringPeriod()  && 
                    (request.getRequestMode().equals("NEW")))
                {
                    throw new LicenceAquisitionException ( "Licence Server currently only serving reacquisition licences");
                }

                // The session is passed along with the client details, and the resulting bundle is
                // kept for the event methods.
                licenceBundle = licenceAgency.licenceSession(clientDetails, LicenceServerSession.this);
                
                Log4jSupport.log(
                    logger,
                    LoggingLevel.INFO, 
                    LOG_CATEGORY,
                    CLASSNAME, 
                    "processLicenceRequest", 
                    "Licence Expires : " + licenceBundle.getExpiryDate());
                
                Log4jSupport.log(
                    logger,
                    LoggingLevel.INFO, 
                    LOG_CATEGORY,
                    CLASSNAME, 
                    "processLicenceRequest", 
                    "Licence Expiry type : " + licenceBundle.getExpiryType());
                
                // The status mirrors whether the bundle was acquired, so a bundle returned without
                // acquisition still yields a failed status.
                completeLicenceResponseMessage(response, licenceBundle);
                
                // Acquired licence details are attached only for clients that asked for verbose
                // output.
                if (clientDetails.isVerbose())
                {
                    response.setLicenceDetails(licenceBundle.getAquiredLicences());
                }
            }
            catch (LicenceAquisitionException lae)
            {
                // On failure the response keeps its sequence number but carries no options or
                // expiry.
                response.setStatusCode(false);
                response.setReason(lae.getMessage());
    
                Log4jSupport.log(
                    logger,
                    LoggingLevel.INFO, 
                    LOG_CATEGORY,
                    CLASSNAME, 
                    "processLicenceRequest", 
                    "Sending failure LicenceResponseMessage from LicenceSessionServer::acceptMessage");            
            }
            
            Log4jSupport.log(
                logger,
                LoggingLevel.INFO, 
                LOG_CATEGORY,
                CLASSNAME, 
                "processLicenceRequest", 
                "Sending LicenceResponseMessage");
            
            Log4jSupport.log(
                logger,
                LoggingLevel.INFO, 
                LOG_CATEGORY,
                CLASSNAME, 
                "processLicenceRequest", 
                response.toString());
            
            msgDestination.acceptMessage(response);
        }
    }
    
    /**
     * Shared by the request, changed and keepalive paths. An expiry type of "none" sends a null
     * expiry; any other type sends the bundle's expiry date as twelve digits from dateFormat. The
     * reason is reset to empty, so a success response carries no reason text.
     */
    private void completeLicenceResponseMessage(
        LicenceResponseMessage response,
        LicenceBundleInterface bundle)
    {
        response.setIntraKeepAliveSeconds(licenceAgency.getLicenceKeepAliveSeconds());
        response.setLicenceOptions(bundle.getOptions());
        response.setLicenceExpiryType(bundle.getExpiryType());
        if (!bundle.getExpiryType().equals("none"))
        {
            response.setLicenceExpiry(dateFormat.format(bundle.getExpiryDate()));
        }
        else
        {
            response.setLicenceExpiry(null);
        }
        response.setRenewable(bundle.isRenewable());
        response.setStatusCode(bundle.isAquired());
        response.setReason("");
    }
    
    /**
     * Replaces the bundle that later changed and keepalive responses are built from. It does not
     * take the session lock.
     */
    @Override
    public void setLicenceBundle(LicenceBundleInterface bundle)
    {
        licenceBundle = bundle;
    }

    /**
     * Pushes a fresh response built from the current bundle. The null check runs before taking the
     * lock, then the response is built and sent under it. When msgDestination is null nothing is
     * sent and nothing is logged. A send failure closes the session.
     */
    @Override
    public void changed()
    {
        Log4jSupport.log(
            logger,
            LoggingLevel.INFO, 
            LOG_CATEGORY,
            CLASSNAME, 
            "changed", 
            "entry");

        if (licenceBundle == null)
        {
            Log4jSupport.log(
                logger,
                LoggingLevel.INFO, 
                LOG_CATEGORY,
                CLASSNAME, 
                "changed", 
                "not proceeding as the licenceBundle is null");

            return;
        }
        try
        {
            synchronized(this)
            { 
                LicenceResponseMessage response = 
                    new LicenceResponseMessage(
                        clientDetails.getIdentifier(), 
                        clientDetails.getInstigatorId(), 
                        messageSequenceCounter++);
            
                completeLicenceResponseMessage(response, licenceBundle);

                if (clientDetails.isVerbose())
                {
                    response.setLicenceDetails(licenceBundle.getAquiredLicences());
                }

                Log4jSupport.log(
                    logger,
                    LoggingLevel.INFO, 
                    LOG_CATEGORY,
                    CLASSNAME, 
                    "changed", 
                    response.toString());
                if (msgDestination != null)
                {
                    msgDestination.acceptMessage(response);
                }
            }
        }
        catch (MessageException me)
        {
            Log4jSupport.log(
                logger,
                LoggingLevel.FATAL, 
                LOG_CATEGORY,
                CLASSNAME, 
                "changed", 
                "Failed to send message : " + me.getMessage());
            closeSession();
        }
    }
    
    
    /**
     * Tells the client the licence expired, using only the bundle's renewable and acquired flags
     * plus LICENCE_EXPIRED, with no options or expiry date. A non-renewable licence then ends the
     * session after a 500 ms pause.
     */
    @Override
    public void expire()
    {
        Log4jSupport.log(
            logger,
            LoggingLevel.INFO, 
            LOG_CATEGORY,
            CLASSNAME, 
            "expire", 
            "entry");
        
        try
        {
            synchronized(this)
            {
                LicenceResponseMessage response = 
                    new LicenceResponseMessage(
                        clientDetails.getIdentifier(), 
                        clientDetails.getInstigatorId(), 
                        messageSequenceCounter++);
                
                response.setRenewable(licenceBundle.isRenewable());
                response.setStatusCode(licenceBundle.isAquired());
                response.setReason(LICENCE_EXPIRED);

                Log4jSupport.log(
                    logger,
                    LoggingLevel.INFO, 
                    LOG_CATEGORY,
                    CLASSNAME, 
                    "expire", 
                    "Sending LicenceResponseMessage");
                Log4jSupport.log(
                    logger,
                    LoggingLevel.INFO, 
                    LOG_CATEGORY,
                    CLASSNAME, 
                    "expire", 
                    response.toString());
                if (msgDestination != null )
                {    
                    msgDestination.acceptMessage(response);
                }
                else
                {
                
                    Log4jSupport.log(
                        logger,
                        LoggingLevel.FATAL, 
                        LOG_CATEGORY,
                        CLASSNAME, 
                        "expire", 
                        "not being sent to client as msgDestination==null.  This can happen if the session is closed at the very point an expire is generated.  Generally nothing to worry about here.");
                }

                // Decided from the flag copied from the bundle a few lines above.
                if (!response.isRenewable())
                {
                    Log4jSupport.log(
                        logger,
                        LoggingLevel.INFO, 
                        LOG_CATEGORY,
                        CLASSNAME, 
                        "expire", 
                        "Licence is not renewable, closing session");
                    
                    Log4jSupport.log(
                        logger,
                        LoggingLevel.DEBUG, 
                        LOG_CATEGORY,
                        CLASSNAME, 
                        "expire", 
                        "sleeping for 500ms to allow client to read message");          
                    // The pause runs while holding the session lock, so other synchronized work on
                    // this session waits for it. An interrupt only shortens the pause.
                    try
                    {
                        Thread.sleep(500);
                    }
                    catch (InterruptedException e)
                    {
                        
                    }
                    
                    Log4jSupport.log(
                        logger,
                        LoggingLevel.DEBUG, 
                        LOG_CATEGORY,
                        CLASSNAME, 
                        "expire", 
                        "woken from sleep, now calling closeSession()");       

                    // closeSession is also synchronized; the lock already held here is re-entered,
                    // not contended.
                    closeSession();
                    
                    Log4jSupport.log(
                        logger,
                        LoggingLevel.DEBUG, 
                        LOG_CATEGORY,
                        CLASSNAME, 
                        "expire", 
                        "returned from closeSession()");          
                }
    
                
            }
        }
        catch (MessageException me)
        {
            Log4jSupport.log(
                logger,
                LoggingLevel.FATAL, 
                LOG_CATEGORY,
                CLASSNAME, 
                "expire", 
                "Failed to send keep expiry message : " + me.getMessage());

            // Any send failure closes the session, whether or not the licence was renewable.
            closeSession();
        }
    }

    /**
     * Sends a full status response built from the current bundle, as changed does. Unlike changed,
     * it checks for a null bundle inside the lock and logs when there is no destination. A send
     * failure closes the session.
     */
    @Override
    public void keepalive()
    {
        Log4jSupport.log(
            logger,
            LoggingLevel.INFO, 
            LOG_CATEGORY,
            CLASSNAME, 
            "keepalive", 
            "entry");
        
        try
        {
            synchronized(this)
            {   
                if (licenceBundle == null)
                {
                    Log4jSupport.log(
                        logger,
                        LoggingLevel.INFO, 
                        LOG_CATEGORY,
                        CLASSNAME, 
                        "keepalive", 
                        "not proceeding as the licenceBundle is null");

                    return;
                }

                LicenceResponseMessage response = 
                    new LicenceResponseMessage(
                        clientDetails.getIdentifier(), 
                        clientDetails.getInstigatorId(), 
                        messageSequenceCounter++);
                
                completeLicenceResponseMessage(response, licenceBundle);
                
                if (clientDetails.isVerbose())
                {
                    response.setLicenceDetails(licenceBundle.getAquiredLicences());
                }

                Log4jSupport.log(
                    logger,
                    LoggingLevel.INFO, 
                    LOG_CATEGORY,
                    CLASSNAME, 
                    "keepalive", 
                    "Sending LicenceResponseMessage");
                Log4jSupport.log(
                    logger,
                    LoggingLevel.INFO, 
                    LOG_CATEGORY,
                    CLASSNAME, 
                    "keepalive", 
                    response.toString());
                if (msgDestination != null )
                {
                    msgDestination.acceptMessage(response);
                }
                else
                {
                    Log4jSupport.log(
                        logger,
                        LoggingLevel.FATAL, 
                        LOG_CATEGORY,
                        CLASSNAME, 
                        "keepalive", 
                        "not being sent to client as msgDestination==null.  This can happen if the session is closed at the very point a keepalive is generated.  Generally nothing to worry about here.");
                }
            }
        }
        catch (MessageException me)
        {
            Log4jSupport.log(
                logger,
                LoggingLevel.FATAL, 
                LOG_CATEGORY,
                CLASSNAME, 
                "keepalive", 
                "Failed to send keep alive message : " + me.getMessage());
            
            closeSession();
        }
    }

    /**
     * Only logs. Releasing happens in closeSession and in the licensed request handler.
     */
    @Override
    public void released()
    {
        Log4jSupport.log(
            logger,
            LoggingLevel.INFO, 
            LOG_CATEGORY,
            CLASSNAME, 
            "released", 
            "release");
    }

    /**
     * Always ends the session. It sends a non-renewable failure carrying LICENCE_REVOKED when a
     * destination exists, then closes while still holding the lock. If the send fails, the catch
     * closes instead, and the closed flag keeps a second close from running.
     */
    @Override
    public void revoke()
    {
        Log4jSupport.log(
            logger,
            LoggingLevel.INFO, 
            LOG_CATEGORY,
            CLASSNAME, 
            "revoke", 
            "entry");
        
        try
        {
            synchronized(this)
            {
                LicenceResponseMessage response = 
                    new LicenceResponseMessage(
                        clientDetails.getIdentifier(), 
                        clientDetails.getInstigatorId(), 
                        messageSequenceCounter++);
                
                response.setRenewable(false);
                response.setStatusCode(false);
                response.setReason(LICENCE_REVOKED);

                Log4jSupport.log(
                    logger,
                    LoggingLevel.INFO, 
                    LOG_CATEGORY,
                    CLASSNAME, 
                    "revoke", 
                    "Sending LicenceResponseMessage");
                Log4jSupport.log(
                    logger,
                    LoggingLevel.INFO, 
                    LOG_CATEGORY,
                    CLASSNAME, 
                    "revoke", 
                    response.toString());
                if (msgDestination != null )
                {    
                    msgDestination.acceptMessage(response);
                }
                else
                {
                
                    Log4jSupport.log(
                        logger,
                        LoggingLevel.FATAL, 
                        LOG_CATEGORY,
                        CLASSNAME, 
                        "revoke", 
                        "not being sent to client as msgDestination==null.  This can happen if the session is closed at the very point a revoke is generated.  Generally nothing to worry about here.");
                }

                Log4jSupport.log(
                    logger,
                    LoggingLevel.INFO, 
                    LOG_CATEGORY,
                    CLASSNAME, 
                    "revoke", 
                    "Licence revoked, closing session");
                
                closeSession();
            }
        }
        catch (MessageException me)
        {
            Log4jSupport.log(
                logger,
                LoggingLevel.FATAL, 
                LOG_CATEGORY,
                CLASSNAME, 
                "revoke", 
                "Failed to send keep expiry message : " + me.getMessage());

            closeSession();
        }
    }
}
