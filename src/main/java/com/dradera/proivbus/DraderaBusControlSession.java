package com.dradera.proivbus;

import com.zalbenix.performancemonitor.transactionHelpers.PPMTransactionSettingsInterface;
import com.jalleria.utils.general.Convert;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

public class DraderaBusControlSession 
{
    /******************************************
    C L A S S    D E F I N I T I O N
    ******************************************/

    // Class name
    
    private static final String CLASS_NAME
    = "com.dradera.proivbus.DraderaBusControlSession";
    
    private String[] formatTypeArray = { "0", "1" };

    private String[] encodingArray = { "ASCII", "UTF8" };
    
    // Default port number
    
    private static final int DEFAULT_PORT = 5432;

    // No encryption
    
    private static final byte NO_ENCRYPTION = 0x00;
    
    // Size of the read buffer default
    
    private static final int DEFAULT_BUFFER_LENGTH = 1024;         
    
    /******************************************
    D E B U G
    ******************************************/
    
    public static boolean debugFlag = false;
    
    /******************************************
    S E S S I O N    S T R A T E G I E S
    ******************************************/

    protected static final int IDLE_STATE = 1;
    
    private static final int LOGIN_STATE = 2;
    
    private static final int EXEC_STATE = 3;
    
    private static final int INTERRUPT_STATE = 4;
    
    private static final int CLOSE_STATE = 5;

    public static final int ONE_TO_ONE_STRATEGY = 1;

    public static final int BLOCKING_POOL_STRATEGY = 2;

    public static final int NONBLOCKING_POOL_STRATEGY = 3;
    
    // Default strategy is one-to-one
    
    private static int sessionStrategy = ONE_TO_ONE_STRATEGY;
    
    // Timeout time for sessions (in milliseconds)
    
    private static long sessionTimeout = 0;
    
    // Create timer.
    
    private static Timer sessionTimer = new Timer(true);
        
    /**
     * This class creates a TimerTask to check the Session Idle timeouts
     */
    
	public static class BusControlSessionIdleTimeoutTimerTask
			extends TimerTask 
	{
		public void run() 
		{
			BusSessionIdleTimeoutCheck();
		}
	}
	
    // Create Control Session Idle Timer Tasks.
    
    private static TimerTask sessionIdleTimer = new BusControlSessionIdleTimeoutTimerTask();
        
    private static int taskTimeoutSecs = 1800;
    
    private static int taskTimeoutMillis = taskTimeoutSecs*1000;
    
    /******************************************
    S E S S I O N   M A N A G E M E N T
    ******************************************/

    // Vector of sessions for session management.
    
    private static Vector<DraderaBusControlSession> sessions 
    = new Vector<DraderaBusControlSession>();
        
    /**
     * Properties for the session.
     * 
     * Created as the session is created, to preserve the original properties
     * on the session, in case the session is cached.
     * 
     */
    
    protected DraderaBusProperties properties;
    
    // Flag to indicate if the session is busy.
    
    private boolean sessionBusy;
    
    // Variable used for idle timer.
    
    private long idleTime;
        
    protected String loginStatus = "0";
    
    protected String statusCode = "0";
    
    private Hashtable<String, Object> taskStatuses;
    
    private Hashtable<String, Object> taskOutputParams;

    /******************************************
    M E S S A G E    H E A D E R   D A T A
    ******************************************/
    
    // Encryption type.
    
    private byte encryptionType = NO_ENCRYPTION;
        
    // Time stamp of the last request.
    
    protected long readTimeStamp;
        
    /******************************************
    C O N T R O L   S O C K E T S
    ******************************************/
    
    // Connection socket for sending control messages.
    
    public Socket controlConnection;
    
    private OutputStream controlOut;
    
    private InputStream controlIn;
    
    // Session ID for the session
    
    private String sessionId = "0";

    /******************************************
    C O N T R O L   M E S S A G E S
    ******************************************/
    
    protected static final byte SEND_NEWSESSION_CODE = 0x00;
    
    protected static final byte SEND_EXEC_CODE = 0x01;
    
    protected static final byte SEND_ENDSESSION_CODE = 0x02;
   
    protected static final byte SEND_ABORTTASK_CODE = 0x03;
    
    protected static final byte RCV_KERNELSTATUS_CODE = 0x00;
    
    protected static final byte RCV_DAEMONSTATUS_CODE = 0x01;
    
    protected static final byte RCV_NEWSESSION_CODE = 0x02;
    
    protected final static byte RCV_NEED_SCREEN_CODE = 0x03;
    
    protected final static byte RCV_OUTPUT_REQ_CODE = 0x04;
    
    protected final static byte RCV_REPORT_HEADER_CODE = 0x06;
    
    protected final static byte RCV_REPORT_BODY_CODE = 0x07;
    
    public static final String KERNELSTATUS_INIT_OK = "2";
    
    public static final String KERNELSTATUS_INIT_FAIL = "1";

    public static final String KERNELSTATUS_TASKDONE = "0";
    
    public static final String KERNELSTATUS_TASKFAIL = "-1";
    
    public static final String KERNELSTATUS_TASKABORTED = "-2";

    protected static final String DAEMONSTATUS_ENDOFSESSION = "0";
    
    protected static final String DAEMONSTATUS_BUSYCLIENTS = "-1";
    
    protected static final String DAEMONSTATUS_BUSYKERNELS = "-2";
    
    protected static final String DAEMONSTATUS_BUSYENVS = "-3";
    
    protected static final String DAEMONSTATUS_BUSYSECS = "-4";
    
    protected static final String DAEMONSTATUS_LONGENV = "-5";

    protected static final String DAEMONSTATUS_LONGAPI = "-6";

    protected static final String DAEMONSTATUS_LONGSYSSEC = "-7";

    protected static final String DAEMONSTATUS_SYSPASSWD = "-8";

    protected static final String DAEMONSTATUS_FORK = "-9";
    
    protected static final String DAEMONSTATUS_NOMEM = "-10";

    protected static final String DAEMONSTATUS_BADFUN = "-11";

    protected static final String DAEMONSTATUS_KERNCOMMS = "-12";
    
    protected static final String PROIVBUS_JAVA
    = "DRADERA Bus Java API";
    
    protected static final String KERNEL_STATUS
    = "Kernel status code";
    
    protected static final String BUS_ERROR
    = "Bus error code";
    
    protected static final String BUS_SUB_ERROR
    = "Bus sub error code";

    protected static final String UNSUPPORTED_SCREEN
    = "Received unsupported Screen request";

    protected static final String UNRECOGNISED_MESSAGE
    = "Unrecognised control message, code= ";

    protected static final int RIB_NESTED_FIELDS = 5;
    
    protected static final String BUS_VERSION = "4";
    
    protected static final String DEFAULT_CODESET = "";

    protected static final String VERSION_MISMATCH
    = "Returned Bus Version has unexpected value";

    protected static final String SESSION_MISMATCH
    = "Returned Session ID has unexpected value";

    protected static final String REQUESTID_MISMATCH
    = "Returned Request ID has unexpected value";

    protected static final int EXTRA_FIELDS_VERSION = 2;
    
    protected static final String UNKNOWN_HOST
    = "Unable to Determine Host Address";

    /******************************************
    C O N S T R U C T O R S
    ******************************************/
    
    /**
     * Public bare constructor.
     */
    
    public DraderaBusControlSession() 
    {
        // Do nothing.
    }
    
    /**
     * Constructor.
     * 
     * @param - properties (DraderaBus properties)
     */
    
    public DraderaBusControlSession(DraderaBusProperties properties,
            DraderaBusReportCollator reportCollator)
    throws DraderaBusException
    {
        // The properties are copied so that later changes by the caller do not affect how a pooled
        // session is matched in getSession.
        this.properties = (DraderaBusProperties)properties.clone( );
        
        this.reportCollator = reportCollator;
        
        // The check runs on the caller's properties before any connection is opened.
        if (properties.getMachine().equals("")) 
        {
            throw new DraderaBusException(
                    "No host name defined." );
        }
        
        controlConnect( );

        // Set time stamp and open Pro4 session ready for task.
          
        readTimeStamp = System.currentTimeMillis( );

        // The constructor blocks until the login reply arrives; a failed login still returns a
        // session with loginStatus holding the failure code.
        systemLoginAndOpenPro4( );
    }
    
    /******************************************
    M E T H O D S:    S E S S I O N    M A N A G E M E N T
    ******************************************/
    
    /**
     * Set the strategy for session management and, on first use with a
     * timeout, start the idle timer.
     * 
     * @param theSessionStrategy
     * @param newSessionTimeout
     */
    
    public static synchronized void setSessionStrategy(int theSessionStrategy,
    		long newSessionTimeout)
    {
    	// When we are changing the session strategy we need to check if we have clearing to do.
    	
        switch (theSessionStrategy) 
        {
            case ONE_TO_ONE_STRATEGY:            	
            	
            	// Moving from a pool to one-to-one disconnects idle pooled sessions and empties
            	// the list; busy ones stay connected but are no longer tracked.
            	if ((sessionStrategy == BLOCKING_POOL_STRATEGY) || (sessionStrategy == NONBLOCKING_POOL_STRATEGY)) 
            	{
            		// Go through the list - disconnect any session that is not busy.
            		
            		for (int j = 0; j < sessions.size(); j++ ) 
            		{
            			DraderaBusControlSession session
                    	= sessions.elementAt(j);
            			
            			if (!(session.isSessionBusy())) 
            			{
            				session.controlDisconnect(); // Kill session                			
            			}
                    }
            		
            		// Clear session list vector.
            		
            		sessions.removeAllElements( );
            	}
                break;
                
            default:
            	// Do nothing for a pool.            	
        }            
        
        // Update the strategy in the field.
        
        sessionStrategy = theSessionStrategy;
        
        // Set the timeout and start a timer for this, if it's been used for the first time with a timeout.
        
        if ((newSessionTimeout > 0) && (sessionTimeout == 0)) 
        {
        	sessionTimeout = newSessionTimeout;
        	
            // Schedule a timer, based on new timeout supplied.
            
        	StartIdleTimer();        	
        }    	
    }
        
    /**
     * Gets an existing session from the list or else creates a new one.
     * 
     * @param - the props to use.
     * @return session (DraderaBusControlSession)
     */
        
    public static DraderaBusControlSession getSession
    (DraderaBusProperties properties,
            DraderaBusReportCollator reportCollator)
    throws DraderaBusException 
    {
        DraderaBusControlSession session = null;        
        
        switch (sessionStrategy) 
        {
            case BLOCKING_POOL_STRATEGY :
            case NONBLOCKING_POOL_STRATEGY :
                
                // We're using a pool.  Let's try and get one from there.
                
            	// Lock the sessions vector up tight, while we're using it.
            	
                synchronized (DraderaBusControlSession.class) 
                {
                    // Try to get a suitable session from the vector.
                    
                    for (int j = 0; j < sessions.size(); j++)                     
                    {
                        DraderaBusControlSession testSession
                        = sessions.elementAt(j);
                    
                        if ((testSession.getProperties().equals
                                (properties)) && !(testSession.isSessionBusy())) 
                        {
                            // Drop out if the session is found.
                            
                            session = testSession;
                            
                            // Set in use here so that nobody else can grab it.
                            
                            session.setReportCollator
                            (reportCollator);
                            
                            session.captureSession();
                            
                            session.isSecondHand = true;
                            
                            break;
                        }
                    }
                }
                
                // Creating the session happens outside the lock so a slow connect does not block
                // other callers; two callers may then both create new sessions.
                if (session == null) 
                {
                    // I couldn't find one, so let's make one.
                	
                    session = new DraderaBusControlSession
                    (properties, reportCollator);                                        
                    
                    session.captureSession();

                    // Add the new session to the vector
                    
                	synchronized ( DraderaBusControlSession.class ) 
                	{                    
                		sessions.addElement (session);
                	}
                }
                
                break;                    
                   
            default :
                
                // Other session strategies.
            	// Straight out - just grab the one session anyway.                
            	
                session = new DraderaBusControlSession
                (properties, reportCollator);
                
                session.captureSession();                
        }        
        
        return session;
    }
    
    /**
     * Releases the session back to the pool if applicable.
     * 
     * @param - session (DraderaBusControlSession)
     */
    
    protected static synchronized void sessionReleased
    (DraderaBusControlSession session)
    {        
        // Update the last used time - if we're pooling.
    	
        switch (sessionStrategy) 
        {
            case BLOCKING_POOL_STRATEGY :
            case NONBLOCKING_POOL_STRATEGY :            
		            // Set the idle time.            
		            session.setIdleTime (System.currentTimeMillis());
                break;
		            
		    default:
		    		// Do nothing - one to one sessions are killed and recreated when needed.
        }
    }
    
    /**
     * Kill a session.  
     * 
     * @param - session
     */
    
    public static synchronized void killSession(DraderaBusControlSession session) 
    {
    	sessions.removeElement( session );
    }

    /**
     * Check all sessions and kill off those that have timed out.  If the session
     * timeout is zero, meaning sessions don't time out, then the method just
     * quits immediately.
     */
    
    private static synchronized void checkIdleTimeout() 
    {
    	// If the timeout is zero, we don't time out.
    	
    	if (sessionTimeout == 0) 
    	{
    		return;
    	}
    	
        // The list is copied so sessions can be removed while iterating; the check runs under the
        // class lock, as does getSession's search.
        Vector<DraderaBusControlSession> sessionsCopy = (Vector<DraderaBusControlSession>)sessions.clone();

        for (int j = 0; j < sessionsCopy.size(); j++ ) 
        {            
            DraderaBusControlSession session
            = sessionsCopy.elementAt(j);

            if (session.hasIdleTimeout()) 
            {
            	sessions.removeElement( session );
            }
        }
    }
    
    /**
     * Routine to call for session idle timeout check.
     * 
     */
    
    private static void BusSessionIdleTimeoutCheck()
    {
    	checkIdleTimeout();                        
    }
    
    /**
     * Getter for property.
     * 
     * @return - properties (DraderaBusProperties)
     */
    
    protected DraderaBusProperties getProperties() 
    {
        return properties;
    }   
    
    public String getLoginStatus()
    {
    	return loginStatus;
    }

    protected String getStatusCode()
    {
    	return statusCode;
    }
    
    protected Hashtable<String, Object> getTaskStatuses()
    {
    	return taskStatuses;
    }
    
    public Hashtable<String, Object> getTaskOutputParams()
    {
    	return taskOutputParams;
    }
    
    /**
     * Marked sets if the session is in use: true if it is, false if it isn't.
     * 
     * @return sessionBusy (boolean)
     */
    
    protected boolean isSessionBusy() 
    {
        return sessionBusy;
    }

    protected void setReportCollator( DraderaBusReportCollator reportCollator )
    {
        this.reportCollator = reportCollator;
    }
    
    /**
     * Setter for sessionBusy.
     * 
     * @param - sessionBusy (boolean)
     */
    
    protected void setSessionBusy(boolean sessionBusy) 
    {
        this.sessionBusy = sessionBusy;
    }

    /**
     * Setter for idleTime.
     * 
     * @param - idleTime (long)
     */
    
    protected void setIdleTime(long idleTime) 
    {
        this.idleTime = idleTime;
    }   
    
    /**
     * Sets the session busy.
     *
     */
    
    protected void captureSession() 
    {
        setSessionBusy(true);
    }

    /**
     * Sets the session not busy and, on one-to-one sessions, closes it.
     * A session that is not logged in is disconnected and removed.
     *
     */
    
    public void releaseSession() 
    {    	
        // Only a session logged in with status "2" is kept; any other login status is disconnected
        // and dropped from the pool.
        if (loginStatus.equals( "2" )) {
	    	setSessionBusy(false);
	    	        
	        sessionReleased(this);
        
            PPMtsi = null;
        
	        // One-to-one sessions are closed on the server and disconnected on every release;
	        // pooled ones stay open and only record their idle time.
	        if (sessionStrategy == ONE_TO_ONE_STRATEGY ) 
	        {
	            try 
	            {
	               closePro4( );
	            } 
	            catch (DraderaBusException e) 
	            {
	                // Do nothing.
	            }

	            controlDisconnect();
	        }
        }
        else {
        	controlDisconnect();
        	killSession(this);
        }
    }
    
    public void terminateSession() 
    {
        controlDisconnect();
        state = IDLE_STATE;
    }
    
    protected boolean hasIdleTimeout() 
    {
        // Idle time is measured from the last release, so a session is removed once unused for
        // longer than the timeout.
        if ((!sessionBusy) && 
                ((idleTime + sessionTimeout) < System.currentTimeMillis())) 
        {
            try 
            {
                if (controlConnection != null) closePro4( );
            } 
            catch (DraderaBusException e) 
            {
                // Do nothing.
            }

            controlDisconnect();
            
            return true;
        }
        
        return false;
    }
    
    /**
     * Get the last error code.
     * 
     * @return int
     */
    
    protected int getLastError() 
    {
        int error = 0;
        
        try 
        {
            error = Integer.parseInt(statusCode);
        }
        catch (NumberFormatException e) 
        {
            error = -1;
        }
        
        return error;
    }
    
    /**
     * Request: code = 0
     * Send all: rib, environment, systemuserid, systempassword.
     * 
     * @throws DraderaBusException
     */
    
    protected synchronized void systemLoginAndOpenPro4()
    throws DraderaBusException 
    {        
        String encodingFormat = properties.getEncodingFormat();
        
        String environment = properties.getEnvironment();
        
        int[] index = new int[1];

        int parameterCount = 3;
        byte[] message = new byte[3];
        
        String systemUserId
        = properties.getSystemUserid();

        String systemPassword
        = properties.getSystemPassword();
        
        loginStatus = "0";
        statusCode = "0";

        taskStatuses = new Hashtable<String, Object>( );
        
        // Add message instruction ID.
        
        message[0] = SEND_NEWSESSION_CODE;

        index[0] = 1;
        
        // Add parameter count - number of parameters to be sent.
        
        message = Convert.IntToWord(parameterCount,
                message, index);
        
        // RIB.

        message = addRib(message, index, encodingFormat); 
        
        // Add environment string to be sent with the message (uses up one of the
        // three parameters to be sent to Pro-IV).
        
        message = MessageUtilities.addParameter
        (environment, message, index, encodingFormat);
            
        // Length includes the encryption type, login userid and password
        // and the 2 length fields for these 2 strings.
        
        int length = 5
        + systemUserId.length()
        + systemPassword.length();
        
        message = Convert.IntToWord(length, message, index);
        
        // Add the encryption type     

        message = Convert.IncreaseArray(message, 1);
        
        message[index[0]] = encryptionType;
        
        index[0]++;
        
        // Add security userid and password. 

        message = MessageUtilities.addParameter(systemUserId,
                message, index, encodingFormat);

        message = MessageUtilities.addParameter(systemPassword,
                message, index, encodingFormat);
        
        sendControlMessage(message);  
        
        state = LOGIN_STATE;
        
        listen();
    }    
    
    /**
     * Receive the new session response.
     *
     * @param - rcvMessage (message from the network)
     * @param - totalMessageLen (total message length)
     * @throws DraderaBusException
     */

    private synchronized int
    newSessionResponse(byte[] rcvMessage, int totalMessageLen)
    throws DraderaBusException 
    {             
        // Replies shorter than four bytes cannot hold a code and RIB, so the exchange ends as
        // failed without parsing.
        if (totalMessageLen < 4)
        {        	
            statusCode = KERNELSTATUS_INIT_FAIL;
            return IDLE_STATE;
        }
        
        String encodingFormat = properties.getEncodingFormat();
        
        int[] index = new int[1];
        
        switch (rcvMessage[0]) 
        {
            case RCV_KERNELSTATUS_CODE :
                
                index[0] = 3;

                readRib(rcvMessage, index,
                        encodingFormat);
                
                // The first two parameters are not used.
                
                MessageUtilities.getParameter(rcvMessage,
                        index, encodingFormat);

                MessageUtilities.getParameter(rcvMessage,
                        index, encodingFormat);                

                statusCode
                = MessageUtilities.getParameter(rcvMessage,
                        index, encodingFormat);

                byte[] nestedParameter
                = MessageUtilities.getNestedLongParameter(
                        rcvMessage, index);
                
                collectReturnedParameters(nestedParameter,
                        taskStatuses, encodingFormat);
                
                // loginStatus takes the kernel's status; releaseSession keeps the session only
                // when this is "2".
                loginStatus = statusCode;
                
                break;
                
            case RCV_DAEMONSTATUS_CODE :
                                
                index[0] = 3;

                readRib(rcvMessage, index,
                        encodingFormat, 2);

                statusCode
                = MessageUtilities.getParameter(rcvMessage,
                        index, encodingFormat);

                String busErrorCode
                = MessageUtilities.getParameter(rcvMessage,
                        index, encodingFormat);

                loginStatus = statusCode;
                
                taskStatuses.put(BUS_ERROR, busErrorCode);

                break;
                
            case RCV_NEWSESSION_CODE : 
            
                index[0] = 3;
                
                statusCode = KERNELSTATUS_INIT_OK;

                readRib(rcvMessage, index,
                                encodingFormat);
                
                loginStatus = statusCode;
                
                break;                
            
            default :
                statusCode = KERNELSTATUS_INIT_FAIL;
                loginStatus = statusCode;
                taskStatuses.put(PROIVBUS_JAVA,
                        UNRECOGNISED_MESSAGE
                        + rcvMessage[0]);
        }
        
        return IDLE_STATE;
    }
    
    /**
     * close session. Send code = 2, then nothing else to Pro4.
     * 
     * @throws DraderaBusException
     */
    
    private synchronized void closePro4()
    throws DraderaBusException 
    {
        String encodingFormat = properties.getEncodingFormat();
        int parameterCount = 1;        
        byte[] message = new byte[3];
        int[] index = new int[1];
        
        message[0] = SEND_ENDSESSION_CODE;
        
        index[0] = 1;

        message = Convert.IntToWord(parameterCount,
                message, index);
        
        message = addRib(message, index, encodingFormat);
        
        sendControlMessage(message);

        state = CLOSE_STATE;
        
        listen();
    }    
    
    /**
     * Adds a RIB to the byte array at the index in index[0].
     *  
     * @param message
     * @param index
     * @param encodingFormat
     * @return
     */
    
    private byte[] addRib(byte[] message, int[] index, String encodingFormat)
    throws DraderaBusException
    {
        // Default to RIB V4.
        
        return addRib(message, index, encodingFormat, BUS_VERSION);
    }
    
    /**
     * Adds a RIB to the byte array at the index in index[0].
     *  
     * @param message
     * @param index
     * @param encodingFormat
     * @param busVersion
     * @return
     */
    
    private byte[] addRib(byte[] message, int[] index, String encodingFormat, String busVersion)
    throws DraderaBusException
    {
        // The local address is looked up once and reused in every later RIB for this session.
        if ( requestIP == null )
        {
            try
            {
                InetAddress myHost = InetAddress.getLocalHost( );

                requestIP    = myHost.getHostAddress( );
            }
            catch ( java.net.UnknownHostException uhe )
            {
                throw new DraderaBusException( UNKNOWN_HOST );
            }
        }
        
        // Two bytes are reserved at the current position for the RIB length, which is not known
        // until all fields are written; the index is moved back afterwards to fill it in.
        int origIndex = index[0];
        
        index[0] += 2;
        
        // Get Nested Parameter Length.
        
        message = Convert.IntToWord(RIB_NESTED_FIELDS,
                message, index);
 
        // Bus version.

        message = MessageUtilities.addParameter
        (busVersion, message, index, encodingFormat);

        // Request ID.
        
        message = MessageUtilities.addParameter
        (Integer.toString( requestId ), message, index, encodingFormat);
        
        // Session ID.
        
        message = MessageUtilities.addParameter
        (sessionId, message, index, encodingFormat);
        
        // Request IP.
        
        message = MessageUtilities.addParameter
        (requestIP, message, index, encodingFormat);
        
        // Nicknames.
        
        message = MessageUtilities.addParameter
        ("", message, index, encodingFormat);
        
        // Additional RIB fields.
        
        if ( Integer.parseInt( busVersion ) >= 2 )
        {
            // Server Properties.
            
            message = MessageUtilities.addParameter
            ("", message, index, encodingFormat);

            // Server Type.
            
            message = MessageUtilities.addParameter
            ("", message, index, encodingFormat);
        }
        
        int newIndex = index[0];
        
        // The length excludes its own two-byte field; for example a RIB written from index 3 to 40
        // stores 35.
        int length = newIndex - origIndex - 2;

        index[0] = origIndex;
        
        message = Convert.IntToWord(length, message, index);
        
        // The index is restored past the RIB so the caller keeps appending after it.
        index[0] = newIndex;
        
        return message;
    }
    
    private void readRib(byte[] message, int[] index, String encodingFormat)
    throws DraderaBusException
    {
    	// Read the bus version, request ID and session ID.
    	
        readRib(message, index, encodingFormat,
        		RIB_NESTED_FIELDS - EXTRA_FIELDS_VERSION);
    }
    
    /**
     * numFields limits how many of version, request ID and session ID are read, so replies that
     * carry fewer RIB fields parse from the right place; with 2 the session ID is not read.
     */
    private void readRib(byte[] message, int[] index, String encodingFormat, int numFields)
    throws DraderaBusException
    {    	
    	// Skip the field lengths.
        
        Convert.WordToInt(message, index);
        Convert.WordToInt(message, index);
        
        if (numFields > 0)
        {
        	// Bus version.
        	
	        String version
	        = MessageUtilities.getParameter(message, index, encodingFormat);
	        
	        if ( !version.equals( BUS_VERSION ) )
	        {
	            throw new DraderaBusException( VERSION_MISMATCH
	                    + " received version " + version + " expected version "
	                            + BUS_VERSION );
	        }
	        
	        numFields--;
        }
        
        if (numFields > 0)
        {
            // Request ID.  If it cannot be parsed, it is ignored.
            
            try
            {
                String requestIdValue
                = MessageUtilities.getParameter(message, index, encodingFormat);
                
                int recdRequestId = Integer.parseInt(requestIdValue);
                
                // A numeric request ID that differs from the current one is a mismatch and fails
                // the whole exchange; a non-numeric one is skipped.
                if ( recdRequestId != requestId )
                {
                    throw new DraderaBusException( REQUESTID_MISMATCH
                            + " received " + recdRequestId
                            + " expected " + requestId );               
                }
            }
            catch ( NumberFormatException nfe )
            {
                // Do nothing - ignore, as it's a shallow parse error.
            }
            
            numFields--;
        }
        
        if (numFields > 0)
        {
            // Session ID.
            
            String sessId = MessageUtilities.getParameter( message, index,
                    encodingFormat );
            
            // Only the first reply on a new connection sets the session ID; later replies carrying
            // a different ID are ignored rather than adopted.
            if (newSession)
            {
                sessionId = sessId;
                newSession = false;
            }
            
            numFields--;
        }
    }    

    /**
     * Receive the close session response.
     *
     * @param - rcvMessage (message received)
     * @param - totalMessageLen (total length of the message)
     * @throws DraderaBusException
     */

    private synchronized int
    closeResponse(byte[] rcvMessage, int totalMessageLen )
    throws DraderaBusException 
    {        
        if (totalMessageLen < 4)
        {        	
            statusCode = DAEMONSTATUS_KERNCOMMS;
            return IDLE_STATE;
        }
        
        String encodingFormat = properties.getEncodingFormat();
        
        int[] index = new int[1];
        
        switch ( rcvMessage[0] ) 
        {        
            case RCV_KERNELSTATUS_CODE :

                index[0] = 3;

                readRib(rcvMessage, index,
                        encodingFormat);                
                
                // The first two parameters are not used.
                
                MessageUtilities.getParameter(rcvMessage,
                        index, encodingFormat);

                MessageUtilities.getParameter(rcvMessage,
                        index, encodingFormat);                

                statusCode
                = MessageUtilities.getParameter(rcvMessage,
                        index, encodingFormat);

                byte[] nestedParameter
                = MessageUtilities.getNestedLongParameter(
                        rcvMessage, index);
                
                collectReturnedParameters(nestedParameter,
                        taskStatuses, encodingFormat);
                
                break;
                
            case RCV_DAEMONSTATUS_CODE :
                
                index[0] = 3;
                
                readRib(rcvMessage, index,
                        encodingFormat, 2 );
                
                statusCode
                = MessageUtilities.getParameter(rcvMessage,
                        index, encodingFormat);
                
                String busErrorCode
                = MessageUtilities.getParameter(rcvMessage,
                        index, encodingFormat);
                
                taskStatuses.put(BUS_ERROR, busErrorCode);
                
                break;
            
            default:
                
                statusCode = DAEMONSTATUS_KERNCOMMS;
                
                taskStatuses.put(PROIVBUS_JAVA,
                        UNRECOGNISED_MESSAGE
                        + rcvMessage[0]);
        }
        
        return IDLE_STATE;
    }
    
    /********************************************
    M E T H O D S:  E X E C U T E   T A S K
    ********************************************/

    public void execTask(String taskName,
            Hashtable<String, Object> taskInputParams,
	            Hashtable<String, String> taskSystemVars, int theTaskTimeout)		
    throws DraderaBusException 
	{
       	if ( controlConnection == null )
        {
            throw new DraderaBusException( "Trying to execute a task with no session." );
        }
            
        statusCode = KERNELSTATUS_TASKDONE;
        taskStatuses = new Hashtable<String, Object>( );
        taskOutputParams = new Hashtable<String, Object>( );
        
        // The timeout is stored in static fields, so it applies to every session's reads and
        // report streams, not just this one.
        taskTimeoutSecs = theTaskTimeout;
        taskTimeoutMillis = theTaskTimeout*1000;
        
        // Set time stamp.
            
        readTimeStamp = System.currentTimeMillis();
        
        String encodingFormat = properties.getEncodingFormat();
        
        String coDiv = properties.getCoDiv();
        
        String operId = properties.getOperId();
        
        String operPassword = properties.getOperPassword();
        
        int parameterCount = 7;
        
        byte[] message = new byte[3];
        
        int[] index = new int[1];
        
        message[0] = SEND_EXEC_CODE;
        
        index[0] = 1;
        
        message = Convert.IntToWord(parameterCount, message, index);
        
        message = addRib(message, index, encodingFormat, BUS_VERSION);
        
        // Length: encryption type, operator id, company/division and
        // password with their length fields.
        
        message = Convert.IntToWord
        (7
                + operId.length()
                + coDiv.length()
                + operPassword.length(),
                message, index);
        
        // Encryption.
        
        message = Convert.IncreaseArray(message, 1);
        
        message[index[0]] = encryptionType;
        
        index[0]++;
        
        // Operator stuff.
        
        message = MessageUtilities.addParameter(operId,
                message, index, encodingFormat);
        
        message = MessageUtilities.addParameter(coDiv,
                message, index, encodingFormat);
        
        message = MessageUtilities.addParameter(operPassword,
                message, index, encodingFormat);

        // Task.
        
        message = MessageUtilities.addParameter(taskName,
                message, index, encodingFormat);
     
        // Inputs - first, determine the total length.
        
        int paramsCount = 0;
        
        // Make sure there are parameters to add.
        
        if (taskInputParams.size() > 0)
        {
        	// Start with two bytes for the parameter count.
        	
            int taskParamsLen = 2;

            Enumeration<String> paramNames = taskInputParams.keys();
            
            while (paramNames.hasMoreElements())
            {
                String paramName = paramNames.nextElement();
                
                // Values can be string arrays.
                
                Object paramValue = taskInputParams.get(paramName);
                
                // If it's a String - add up the length for it.
                
                if (paramValue instanceof String)
                {
                	int valueByteLen = 0;
                	
	                try
	                {
	                	valueByteLen = ((String) paramValue).getBytes(encodingFormat).length;
	                }
	                catch (UnsupportedEncodingException uee)
	                {
	                	throw new DraderaBusException(uee.getMessage());
	                }
                                   
	                // Each string parameter adds its name, its encoded value bytes and six bytes
	                // of length fields; the name uses character length, so non-ASCII names count
	                // by characters, not encoded bytes.
	                taskParamsLen +=  paramName.length() + valueByteLen 
	                + 6;
	                
	                paramsCount++;
                }
                else 
                {
                	// Otherwise, it's a string array.
                	
                	String[] array = (String[])paramValue;
                	
                	int arrayLength = 0;
                	
                	int namesLength = 0;
                    
                    int paramNameLength = paramName.length();

                    for (int i = 0; i < array.length; i++) 
                    {
                    	String element = array[i];
                    	
                    	// Null elements are skipped both when counting and when writing, so the
                    	// count and the content stay in step; their index numbers are still left
                    	// out rather than renumbered.
                    	if (element != null) 
                    	{
                    		arrayLength += 2;
                    		
                    		try
                    		{
                    			arrayLength += array[i].getBytes(encodingFormat).length;
                    		}
                    		catch (UnsupportedEncodingException uee)
                    		{
                    			throw new DraderaBusException(uee.getMessage());
                    		}
                    		
                    		// Each array element is sent as its own parameter named like
                    		// "NAME(1)": four bytes of length fields, the name, the index digits
                    		// and the two bracket characters are counted, with the value's
                    		// two-byte length added above.
                    		namesLength += 4;
                    		namesLength += paramNameLength;
                    		namesLength += Integer.toString(i + 1).length();
                    		
                    		paramsCount++;
                    	}
                    }
                    
                    taskParamsLen += namesLength + arrayLength;
                }
            }
            
            // OK - add it all up and put it into the outgoing byte[].
            
            message =
            	Convert.IntToDoubleWord(taskParamsLen, message, index);
            
            message = Convert.IntToWord(paramsCount,
                         	message, index);
        
            // The keys are enumerated a second time in the same order as the counting pass so the
            // written content matches the length already sent.
            paramNames = taskInputParams.keys();

            while (paramNames.hasMoreElements())            
            {
                String paramName = paramNames.nextElement();
                
                // Values can be string arrays.
                
                Object paramValue = taskInputParams.get(paramName);
                
                if (paramValue instanceof String)
                {
                	message = MessageUtilities.addParameter(paramName,
                            message, index, encodingFormat);
                	
	                // Note: Not using addParameter as we may exceed length.
	
	                message = MessageUtilities.addLongParameter((String)paramValue,
	                        message, index, encodingFormat);
                }
                else 
                {
                	// Otherwise, it's a string array.
                	
                	String[] elements = (String[])paramValue;
                	
                    for (int i = 0; i < elements.length; i++) 
                    {
                    	String value = elements[i];
                    	
                    	if (value != null) 
                    	{
	                        message = MessageUtilities.addParameter(paramName  
	                                         + "(" + (i + 1)  
	                                         + ")",  
	                                         message, index, encodingFormat);
                    	
                    		message = MessageUtilities.addParameter(value,
                        		  message, index, encodingFormat);
                    	}
                    }
                }
            }       
        }
        else 
        {
        	// No parameters: a length of 2 for the count field,
        	// followed by a count of 0.
        	
            message = Convert.IntToDoubleWord(2,
                    message, index);
            
            message = Convert.IntToWord(0, message, index);
        }
        
        // System environment variables.
        
        if (taskSystemVars.size() > 0) 
        {
            int taskEnvsLen = 2;

            Enumeration<String> systemVarNames = taskSystemVars.keys();

            while (systemVarNames.hasMoreElements()) 
            {
                String systemVarName
                = systemVarNames.nextElement();
                
                String systemVarValue
                = taskSystemVars.get(systemVarName);
                
                // Two length fields for each name and value.
                
                taskEnvsLen += systemVarName.length()
                + systemVarValue.length()
                + 4;
            }
            
            message = Convert.IntToWord(taskEnvsLen, message, index);
            
            message = Convert.IntToWord(taskSystemVars.size(),
                    message, index);
            
            systemVarNames = taskSystemVars.keys();
            
            while (systemVarNames.hasMoreElements()) 
            {
                String systemVarName
                = systemVarNames.nextElement();
                
                String systemVarValue
                = taskSystemVars.get(systemVarName);
            
                message = MessageUtilities.addParameter(systemVarName,
                        message, index, encodingFormat);

                message = MessageUtilities.addParameter(systemVarValue,
                        message, index, encodingFormat);                
            }
        }
        else
        {
            // No system vars, need to pad.

            message = Convert.IntToWord(2,
                    message, index);

            message = Convert.IntToWord(0,
                    message, index);
        }
        
        // Add the PPM transaction information to the bus message
        
        String transactionId = "disabled";
        int sequenceNumber = 0;
    	if (PPMtsi != null && PPMtsi.getPpmAccess() != null && PPMtsi.getPpmAccess().isTransactionLogging())
    	{
	        transactionId = PPMtsi.getTransactionId();
	        sequenceNumber = PPMtsi.getPpmAccess().addTransactionEvent(
	            transactionId, 
	            PPMtsi.getToGatewayEventString(),
	            null, 
	            PPMtsi.getSequenceNumber());
    	}
        
        message = MessageUtilities.addParameter(transactionId,
                message, index, encodingFormat);

        message = MessageUtilities.addParameter(String.valueOf(sequenceNumber),
                message, index, encodingFormat);
        sendControlMessage(message);
      
        state = EXEC_STATE;

        listen();
    }    
                
    /**
     * Receive task response.
     *    status<bus error> OR kernel status (which is first)
     * 
     * @param rcvMessage
     * @param totalMessageLen
     * @throws DraderaBusException
     */
    
    private synchronized int execResponse
    (byte[] rcvMessage, int totalMessageLen)
    throws DraderaBusException 
    {   
        if (totalMessageLen < 4)
        {        	
            statusCode = KERNELSTATUS_TASKFAIL;
            return IDLE_STATE;
        }
        
        String encodingFormat = properties.getEncodingFormat();
        String machine = properties.getMachine();
        
        int[] index = new int[1];
        int[] rindex;
        byte[] rParameters;
        
        switch (rcvMessage[0]) 
        {
            case RCV_KERNELSTATUS_CODE :
                index[0] = 3;

                readRib(rcvMessage, index, encodingFormat);
                
                String kernelStatus
                = MessageUtilities.getParameter(rcvMessage,
                        index, encodingFormat);
                
                String busErrorCode
                = MessageUtilities.getParameter(rcvMessage,
                        index, encodingFormat);

                String busSubErrorCode
                = MessageUtilities.getParameter(rcvMessage,
                        index, encodingFormat);

                byte[] nestedParameter
                = MessageUtilities.getNestedLongParameter(rcvMessage, index);
                
                String transactionId = MessageUtilities.getParameter(rcvMessage, index, encodingFormat);       	
                String sequenceNumberStr = MessageUtilities.getParameter(rcvMessage, index, encodingFormat);	
                if (PPMtsi != null && PPMtsi.getPpmAccess() != null
                        && transactionId.length() > 0 && !transactionId.equals("disabled"))
                {
                    // Got a transaction ID for the PPM Web transaction log, transaction exists, add to it, already present in PPMtsi.
                    int sequenceNumber = PPMtsi.getPpmAccess().addTransactionEvent(
                        PPMtsi.getTransactionId(),
                        PPMtsi.getFromGatewayEventString(),
                        null,
                        Integer.parseInt(sequenceNumberStr));
                    PPMtsi.setSequenceNumber(sequenceNumber);
                }
                
                // The report is marked finished on any kernel status reply, before the task result
                // is examined.
                reportCollator.receiveReportEnded();
                
                if (kernelStatus.equals(KERNELSTATUS_TASKDONE))
                {
	                statusCode = kernelStatus;
	                
	                collectReturnedParameters(nestedParameter,
	                        taskOutputParams, encodingFormat);
                }
                else
                {
    	            // On failure earlier statuses are discarded so only this reply's kernel, bus
    	            // and sub-error codes and returned values remain.
    	            taskStatuses.clear();                                    
    	            taskStatuses.put(KERNEL_STATUS, kernelStatus);
    	
    	            taskStatuses.put(BUS_ERROR, busErrorCode);
    	                
    	            taskStatuses.put(BUS_SUB_ERROR, busSubErrorCode);
    
    	            // Failure status combines the three codes, for example "-1:5:2", so
    	            // getLastError reads it as -1 via the parse failure.
    	            statusCode = kernelStatus + ":" + busErrorCode 
    	            + ":" + busSubErrorCode;
                
    	            if (debugFlag) {
    	        	        System.out.println("execResponse: kernelStatus=" + kernelStatus +
    	        	        ", bus error code=" + busErrorCode + ", sub-error code=" + busSubErrorCode +
    	        	        ", variables=" + new String(nestedParameter));
    	            }

    	            collectReturnedParameters(nestedParameter,
    	                        taskStatuses, encodingFormat);
                
                    reportCollator.close( );
                }

                break;
                
            case RCV_DAEMONSTATUS_CODE :
                
                index[0] = 3;

                readRib(rcvMessage, index, encodingFormat, 2);
                
                statusCode
                = MessageUtilities.getParameter(rcvMessage,
                        index, encodingFormat);
                
                busErrorCode                    
                = MessageUtilities.getParameter(rcvMessage,
                        index, encodingFormat);
                
                taskStatuses.put(BUS_ERROR, busErrorCode);
                
                break;
                
            case RCV_NEED_SCREEN_CODE :
                
                index[0] = 3;

                readRib(rcvMessage, index,
                        encodingFormat);

                rParameters
                = MessageUtilities.getNestedParameter(
                        rcvMessage, index);
                
                rindex = new int[1];

                rindex[0] = 2;

                @SuppressWarnings("unused")
                String screenId
                = MessageUtilities.getParameter(rParameters,
                        rindex, encodingFormat);
                
                @SuppressWarnings("unused")
                String screenFieldId
                = MessageUtilities.getParameter(rParameters,
                        rindex, encodingFormat);
                
                // An unsupported screen request aborts the task and closes the report rather than
                // waiting for more input.
                statusCode = KERNELSTATUS_TASKABORTED;
                
                reportCollator.close( );
                                
                // Screen requests are not supported; report it.
                taskStatuses.put(PROIVBUS_JAVA, UNSUPPORTED_SCREEN);
                
                break;

            case RCV_OUTPUT_REQ_CODE :

                index[0] = 3;

                readRib(rcvMessage, index,
                                encodingFormat);
                
                rParameters
                = MessageUtilities.getNestedParameter(
                        rcvMessage, index);
                
                rindex = new int[1];

                rindex[0] = 2;

                String reportPort
                = MessageUtilities.getParameter(rParameters,
                        rindex, encodingFormat);
                
                @SuppressWarnings("unused")
                String reportId
                = MessageUtilities.getParameter(rParameters,
                        rindex, encodingFormat);
                
                reportCollator.createStream( machine,
                		reportPort, taskTimeoutSecs);
                
                // Report setup and report data keep the session in EXEC_STATE so listen waits for
                // the final kernel status.
                return EXEC_STATE;

            case RCV_REPORT_HEADER_CODE :
                index[0] = 3;

                readRib(rcvMessage, index, encodingFormat);  
                
                String outputFormat
                = MessageUtilities.getParameter(rcvMessage,
                        index, encodingFormat);
                
                reportCollator.receiveReportHeader(outputFormat);

                return EXEC_STATE;
                
            case RCV_REPORT_BODY_CODE :
                index[0] = 3;

                readRib(rcvMessage, index, encodingFormat);  
                
                byte[] reportData = MessageUtilities.getNestedParameter(
                        rcvMessage, index);
                
                reportCollator.receiveReportBody(reportData);

                return EXEC_STATE;
            
            default :
            
                statusCode = KERNELSTATUS_TASKFAIL;
                
                taskStatuses.put(PROIVBUS_JAVA,
                        UNRECOGNISED_MESSAGE + rcvMessage[0]);
        }
        
        return IDLE_STATE;
    }
    
    /**
     * Interrupt session. Send code = x03.
     * 
     * @throws DraderaBusException
     */
    
    protected void interrupt() 
    throws DraderaBusException 
    {
        String encodingFormat = properties.getEncodingFormat();
        
        int parameterCount = 1;
        
        byte[] message = new byte[3];

        int[] index = new int[1];
        
        message[0] = SEND_ABORTTASK_CODE;
        
        index[0] = 1;

        message = Convert.IntToWord(parameterCount, message, index);
        
        message = addRib(message, index, encodingFormat);
        
        sendControlMessage(message);
    }
        
    /**
     * Listener - sent as the synchronized listener for a task executing.
     * 
     * @throws DraderaBusException
     */
    
    private synchronized void listen() throws DraderaBusException 
    {
        try
        {
	        // Report data is read first; the control channel is read only once the report side has
	        // finished, and the loop ends when both the report and the control exchange are
	        // finished.
	        do
	        {
		        reportCollator.readStream();
	
	            if (reportCollator.hasDataFinished())
	            {
	                // If the report is offline mode or finished then we need to 
	            	// read the control channel too.  If the report is online, and isn't 
	            	// finished, then it will know when the last body is received.
	            	
	                readControl();
	            }
	        }
	        // Sit on the data socket until we have data to read, then sit on the control until we
	        // have data there.  Repeat until we've finished, then repeat the whole thing until the
	        // control session has finished.
	        
	        while (!(reportCollator.hasDataFinished() &&
	                state == IDLE_STATE));
	
	      	// Each completed exchange moves the request ID on, so the next RIB carries a new ID
	      	// and readRib checks replies against it.
	      	requestId++;
        }
        
        catch ( DraderaBusIOException pbie )
        {
            throw pbie;
        }
        catch ( IOException ie )
        {
            throw new DraderaBusException( ie.getMessage( ) );
        }
    }
    
    /**
     * Sends a control message to the BUS.
     * Nothing fancy - used in tasks, setup and tear down.
     * 
     * @param - message
     */
    
    protected synchronized void sendControlMessage(byte[] message)
    throws DraderaBusException 
    {    
        if (debugFlag) {
	        System.out.println("sendControlMessage: message="
	        		+ Convert.ArrayToHexString(message, 0, message.length));
	    }

        try 
        {
            controlOut.write(message);
            controlOut.flush();        
	    }
        catch (IOException e) 
        {
        	// Drop the session and close the connection.
        	killSession(this);
        	controlDisconnect();
            throw new DraderaBusIOWriteException( e.getMessage( ) );
        }        
    }
            
    protected synchronized void readControl() 
    throws DraderaBusException 
    {    
        int length = 0;
        int readVal = 0;

        // Read the socket provided it's EITHER not complete OR the savedBuffer is empty
        
        try 
        {
            // A new socket read happens only when nothing is saved or the saved bytes are not yet
            // a whole message; a complete saved message is handed on without touching the socket,
            // so several messages from one read are processed one per call.
            if ((savedBuffer.length == 0) || (MessageUtilities.messageComplete(savedBuffer) == 0)) 
            {
            	readVal = readData(controlIn, readBuffer);
            } 
            else
            {
            	readVal = 0;
            }
        }
        catch (IOException ioe) 
        {
        	// Drop the session and close the connection.
        	killSession(this);
        	controlDisconnect();
        	
        	// Only fail if there is no complete saved message left to process.
        	
            if ((savedBuffer.length == 0) || (MessageUtilities.messageComplete(savedBuffer) == 0))
            {
            	throw new DraderaBusIOReadException( ioe.getMessage( ) );
            }
        }
        
        // Read some data.
                
        if ((savedBuffer.length == 0) || (MessageUtilities.messageComplete(savedBuffer) == 0))
        {
        	// These codes matter only when no complete saved message remains; a complete saved
        	// message is processed instead.
        	if (readVal == -1) 
        	{
        		throw new DraderaBusIOReadException("No read data on the bus control socket when waiting for a response.");
        	}
        	
        	if (readVal == -2) 
        	{
        		throw new DraderaBusException("Session timed out waiting for a bus control socket response.");
        	}
        } 
        
        if (readVal > 0) 
        {
        	length = readVal;        
        }
        
        if ((length + savedBuffer.length) > 0) 
        {
            // A zero messageBufferLength means no partial message is pending, so the new bytes
            // start a fresh message with any saved leftover placed in front of them.
            if (messageBufferLength == 0) 
            {
                messageBuffer = new byte[length];
                
                // Copy the read buffer to the message buffer
                
                System.arraycopy(readBuffer, 0, messageBuffer, 0,
                        length);
                
                messageBufferLength = length;
                
                // If there is saved data from a previous read, put it in front of the new data
                
                if (savedBuffer.length != 0)
                {
                	byte[] savedAndNew = new byte[ savedBuffer.length + length ];
                	
                	// copy the existing saved buffer to the beginning
                	
                	System.arraycopy(savedBuffer,0,savedAndNew,0,savedBuffer.length);
 
                	// then copy the messagebuffer to the end of the savedbuffer
                	
                	System.arraycopy(messageBuffer,0,savedAndNew,savedBuffer.length,messageBuffer.length);
               
                	// then copy the combined buffer to the messagebuffer
                	
                	messageBuffer = savedAndNew;
                	messageBufferLength = savedBuffer.length + length;
                }
            }
            else
            {            	
                // A partial message is pending from an earlier read, so the new bytes are appended
                // to it until messageComplete reports a full length.
                byte[] combinedBuffer
                = new byte[messageBufferLength + length];
                
                System.arraycopy(messageBuffer, 0, combinedBuffer, 0,
                		messageBufferLength);
                
                System.arraycopy(readBuffer, 0, combinedBuffer,
                        messageBufferLength, length);
                
                messageBuffer = combinedBuffer;               
                messageBufferLength = messageBufferLength + length;
            }
            
            // Check whether a complete message has arrived.
            
            int messageLength = MessageUtilities.messageComplete( messageBuffer );

            if (messageLength > 0) 
            {
	            // More than one message: keep the first and save the rest.
	            
                if (messageLength < messageBuffer.length) 
                {
                    byte tempBuffer[]
                    = new byte[messageLength];
           
                	System.arraycopy(messageBuffer, 0, tempBuffer, 0, messageLength);
                	
                	int savedLength = messageBuffer.length - messageLength;
                	
                	savedBuffer = new byte[savedLength];
                	
                	// The saved buffer holds the data after the first message.
                	
                	System.arraycopy(messageBuffer, messageLength, savedBuffer, 0, savedLength);
                	messageBuffer = tempBuffer;
	            } else {
	            	// Exactly one message: nothing to save.

	            	savedBuffer = new byte[0];
                }            	
                
                if (debugFlag) 
                {
    	            System.out.println("readControl: message="
                		+ Convert.ArrayToHexString(messageBuffer, 0, messageBuffer.length));
                }
                
                // The state set by the sending method chooses the parser, and each parser returns
                // the next state; IDLE_STATE ends the loop in listen.
                switch (state) 
                {
                case LOGIN_STATE :
                    state = newSessionResponse(messageBuffer, messageLength);
                    break;
                case EXEC_STATE :
                    state = execResponse(messageBuffer, messageLength);
                    break;
                case CLOSE_STATE :
                    state = closeResponse(messageBuffer, messageLength);
                    break;
                }
                
                // Cleared only once a whole message is dispatched, so an incomplete message keeps
                // growing across calls.
                messageBufferLength = 0;
            }
        }
    }    
    
    /**
     *   connects to the host on the port specified
     * 
     * @throws DraderaBusException 
     */

    protected void controlConnect() 
    throws DraderaBusException 
    {
        int port = DEFAULT_PORT;

        try 
        {
            // A missing, unparseable or zero port falls back to the default.
            port = Integer.parseInt(properties.getPort());
        }
        catch (NumberFormatException e) 
        {
            // default to 5432 all ready to go.
            port = DEFAULT_PORT;
        }

        if (port == 0) 
        {
            port = DEFAULT_PORT;
        }
        
        try 
        {
	            InetAddress address = InetAddress.getByName(properties.getMachine());
	
	            controlConnection = new Socket(address, port);
	  
	            controlOut = controlConnection.getOutputStream();
	            controlIn = controlConnection.getInputStream();	
	        } 
        catch (UnknownHostException e) 
        {
            throw new DraderaBusException( e.getMessage( ) );
        }
        catch (IOException e) 
        {
            throw new DraderaBusException( e.getMessage( ) );
        }        
    }
    
    /**
     * disconnects from the host
     */
    
    private void controlDisconnect() 
    {
    	// Already disconnected.
    	if (controlConnection == null)
    	{
    		return;
    	}
    	
        try 
        {
            // References are cleared in finally so a failed close still leaves the session marked
            // disconnected and later calls return early.
            controlOut.close();
            controlIn.close();
            controlConnection.close();
        }
        catch (IOException e) 
        {
            // Not much we can do.  Well, at least close the object references.            
        }
        finally {
        	controlOut = null;
        	controlIn = null;
        	controlConnection = null;
        }
    }
    
    /**
     * Close the session remotely and forces the session to be closed, if
     * closelocal == true.
     * 
     * @param closelocal
     */
    public void closeSessionRemote(boolean closelocal) {
        try {
            // Send the message to close the control session
            closePro4();
            setSessionBusy(false);
            if (closelocal) {
                controlDisconnect();
            }
        } catch (DraderaBusException pbe) {
            // Do nothing, too late
        }
    }
    
    protected int readData(InputStream in, byte[] readBuffer)
    throws IOException
    {
        if (in == null)
        {
        	return -1;
        }
        
        // Apply the task timeout to the read.
    	
        if (taskTimeoutMillis > 0)
        {
        	// A zero timeout leaves any earlier socket timeout in place rather than clearing it.
        	controlConnection.setSoTimeout(taskTimeoutMillis);
        }
        
        try
        {
            return in.read(readBuffer);
        }
        catch ( SocketTimeoutException toe )
        {
            // -2 marks a timeout and -1 a missing stream; readControl turns either into an
            // exception only when no saved data remains.
            return -2;
        }
    }
        
    private void collectReturnedParameters(byte[] returnedParameters,
            Hashtable<String, Object> collection, String encodingFormat)
    throws DraderaBusException 
    {
        // Fewer than four bytes cannot hold a count plus one parameter, so nothing is collected.
        if (returnedParameters.length < 4)
        {
            return;
        }

        int[] index = new int[1];

        // Get count of system variables and read them into the system 
        // variables collection.
        
        int paramCount
        = Convert.WordToInt(returnedParameters, index);

        String name;
        String value;
        Object collectionObject;
        String[] params;
        int arrayIndexToSet;

        // The count occupies the first two bytes; parameters start right after it.
        index[0] = 2;

        for (int j = 0; j < paramCount; j++ ) 
        {
            name = MessageUtilities.getParameter(
                    returnedParameters, index, encodingFormat);

            // Get value.
            
            // First check if it is an array or not.
        	
            if (name.endsWith(")"))
            {
                // It is an array.
                
                int openBracketPos = name.indexOf("(");
                
                // A name ending in "()" carries a whole array; anything else inside brackets is
                // one element with a one-based index.
                if (name.length() - openBracketPos == 2)
                {
                	// Name ends in "()": the whole array follows.
                	
                    name = name.substring(0, openBracketPos);
                    
                    params = MessageUtilities.getArray(returnedParameters,
                            index, encodingFormat);
                    
                    collection.put(name, params);
                    
                }
                else
                {
		            // A single array element -> set it in the array.  Have to make sure we
		            // cope with 'sparse' arrays.
		            
		            try
		            {
                		// The wire index is one-based, so "X(3)" fills slot 2.
                		arrayIndexToSet
		                = Integer.parseInt(name.substring(openBracketPos + 1,
		                        name.length() - 1)) - 1;
		
		                value
		                = MessageUtilities.getParameter(returnedParameters,
		                        index, encodingFormat);
		
		                name = name.substring(0, openBracketPos);
		
		                collectionObject = collection.get(name);
		
		                if (collectionObject == null)
		                {
		                    // Sparse elements make the array only as long as the highest index
		                    // seen so far, leaving unset slots null; it grows when a later element
		                    // has a higher index.
		                    params = new String[arrayIndexToSet + 1];
		                }
		                else
		                {
		                    params = (String[])collectionObject;
		
		                    if (arrayIndexToSet >= params.length)
		                    {
		                        String[] tmp = new String[arrayIndexToSet + 1];
		
		                        System.arraycopy(params, 0, tmp, 0, params.length);
		
		                        params = tmp;
		                    }
		                }
                        params[arrayIndexToSet] = value;
                        collection.put(name, params);
                    
		                
		            }
		            catch (NumberFormatException nfe)
		            {
		                // Ignore elements with a non-numeric index.
		            }
                }
            }
            else 
            {
                // Otherwise, just get its value -> attach the value to the string.
                
                value = MessageUtilities.getLongParameter(
                		returnedParameters, index, encodingFormat);
                
                collection.put(name, value);
            }
        }
    }
    
    /**
     * Converts the codeSet format into a string representing the DradeRa
     * internal versions in Java.
     * 
     * @param formatType
     * @return
     */
    
    private String convertFormatType(String formatType)
    {
        // Format "0" maps to ASCII and "1" to UTF8; any other value falls back to UTF8.
        for (int j = 0; j < formatTypeArray.length; j++) 
        {
            if (formatType.equals(formatTypeArray[j])) 
            {
                return encodingArray[j];
            }
        }

        return "UTF8";
    }            
    
    /**
     * Close all sessions and remove from cache
     */
    public static synchronized void CloseSessions()
    {
    	// Every tracked session is disconnected, including busy ones, and the list is replaced
    	// with an empty one.
    	for (int i = 0 ; i < sessions.size() ; i++)
    	{
    		sessions.elementAt(i).controlDisconnect();
    	}
    	sessions = new Vector<DraderaBusControlSession>();
    }

    /**
     * Variables to support/facilitate re-use previous sessions
     */
    private String requestIP = null;
    private boolean newSession = true;
    private int messageBufferLength = 0;
    private byte[] messageBuffer;
    private byte[] readBuffer = new byte[DEFAULT_BUFFER_LENGTH];
    private byte[] savedBuffer = new byte[0];
    private int state = IDLE_STATE;
    private boolean isSecondHand = false;

    protected int requestId = 0;
    protected DraderaBusReportCollator reportCollator = new DraderaBusReportCollator();

    /**
     * Used as a wrapper method to determine whether the session has been
     * obtained locally from the cache.
     *
     * @return isSecondHand
     */
    public boolean isSecondHand() {
        return isSecondHand;
    }
    

    /**
     * Schedules the periodic check for idle session timeouts.
     * 
     */
    public static void StartIdleTimer() {
        // Schedule the timer, only if the sessionTimeout has been
        // since initialised.
        // The check runs every 30 seconds if the timeout is over 5 minutes,
        // every 10 seconds if it is over 1 minute, else every tenth of the timeout.
        if (sessionTimeout > 0) {
            long idleTimerScheduleMillis = 0L;
            // Example: a 30-second timeout checks every 3 seconds; a 2-minute one every 10
            // seconds; anything over 5 minutes every 30 seconds.
            if (sessionTimeout > (300000L)) {
                idleTimerScheduleMillis = 30000L;
            } else if (sessionTimeout > (60000L)) {
                idleTimerScheduleMillis = 10000L;
            } else { 
                idleTimerScheduleMillis = (sessionTimeout / 10);
                // Very small timeouts still get a period of at least one millisecond, since Timer
                // rejects a zero period.
                if (idleTimerScheduleMillis <= 0) {
                    idleTimerScheduleMillis = 1L;
                }
            }
            // The first check runs after one full timeout; a TimerTask can only be scheduled once,
            // so this must run at most once.
            sessionTimer.schedule(sessionIdleTimer,
                    sessionTimeout, idleTimerScheduleMillis);
        }
    }

    PPMTransactionSettingsInterface PPMtsi = null;
    protected static final String PPMDisabled = "disabled";

    public void setPPMTransactionSettings(PPMTransactionSettingsInterface tsi)
    {
        this.PPMtsi = tsi;
    }

    public PPMTransactionSettingsInterface getPPMTransactionSettings() {
        return PPMtsi;
    }
}
