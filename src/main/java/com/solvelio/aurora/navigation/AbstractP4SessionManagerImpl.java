/*
 * Tracks the current user's P4 sessions in an in-memory map keyed by session UID and builds each
 * session's URL from the servlet's prestart endpoint. restoreResumableSessions asks the subclass
 * to reconnect the sessions for the identity's user and profile. It passes each one through
 * createSession, then opens a tab in the master container for each visible session that has a URL,
 * storing the session UID and output device as content parameters of the tab's content. Subclasses
 * supply the reconnection, the tab content type, the connection DTO and clearSessions.
 */
package com.solvelio.aurora.navigation;

import com.solvelio.aurora.common.AbstractManagerImpl;
import com.solvelio.aurora.common.dto.DRADERAClientConnectDTO;
import com.solvelio.aurora.navigation.dto.P4SessionInfo;
import com.solvelio.aurora.session.AuroraProperties;
import com.solvelio.aurora.session.IdentityManager;
import com.solvelio.aurora.session.SessionManager;
import com.solvelio.aurora.session.dto.Content;
import com.solvelio.aurora.session.dto.Tab;
import com.jalleria.utils.Log4jSupport;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.httpclient.MultiThreadedHttpConnectionManager;
import org.apache.commons.httpclient.protocol.Protocol;
import org.apache.commons.httpclient.protocol.SSLProtocolSocketFactory;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class AbstractP4SessionManagerImpl extends AbstractManagerImpl implements P4SessionManager {

	/** Logger stuff **/
	protected final static Logger logger = LogManager.getLogger(AbstractP4SessionManagerImpl.class.getCanonicalName());
	protected static String className = "AbstractP4SessionManagerImpl";

    public static final String HTTP_USER_AGENT = "SolveLio-Aurora/1.0";
    /** HTTP MultiThreadedHttpConnectionManager object to be used for Ajax requests */
    private static final MultiThreadedHttpConnectionManager httpClientConnectionManager;
	/** Variable containing the value for all the active session details */
	protected final Map<String, P4SessionInfo> activeSessions = new HashMap<String, P4SessionInfo>();
	
    /**
     * Content-parameter name under which restoreResumableSessions stores a session's output device
     * next to its session UID.
     */
    protected static final String OUTPUT_DEVICE = "outputDevice";
    protected static final String OC_SERVICENAME = "dradera.clientConnector.aurora.openClient.serviceName";
    /**
     * Property key read once by the static block below; when the property is absent, the port
     * defaults to 8443.
     */
    protected static final String SSL_PORT = "dradera.clientConnector.aurora.general.sslPort";
    private static final String PROTOCOL_HTTPS = "https";

    /* Initialise HTTP connection manager object */
    static
    {
        // Integer.valueOf throws NumberFormatException on a non-numeric property value, and
        // because this runs in a static initialiser, the class then fails to load.
        int auroraSSLPort = Integer.valueOf(AuroraProperties.getProperty(SSL_PORT, "8443"));
        httpClientConnectionManager = new MultiThreadedHttpConnectionManager();
        // Protocol.registerProtocol is process-wide in Commons HttpClient, so this https
        // registration affects every HttpClient in the JVM, not just this manager.
        Protocol.registerProtocol(PROTOCOL_HTTPS, new Protocol(PROTOCOL_HTTPS, new SSLProtocolSocketFactory(), auroraSSLPort));
    }


    /** 
     * @see P4SessionManager(com.solvelio.aurora.navigation.P4SessionManager#restoreResumableSessions()
     * 
     * Restores the open sessions for the user
     */
	public void restoreResumableSessions() {
		Log4jSupport.log(logger, "debug", "", className, "", "navigation", "Restoring sessions");
		IdentityManager im = getManager(IdentityManager.class);
		SessionManager sessionManager = getManager(SessionManager.class);
		
		List<P4SessionInfo> sessionInfoList = reconnectP4Sessions(im.getId(),im.getProfileId());
		String masterContainerId = sessionManager.getMasterContainer().getUid();
		for (P4SessionInfo sessionInfo : sessionInfoList) {
			// recreate session
			createSession(sessionInfo);
			// only add to UI if session resumed
			if(sessionInfo.getSessionURL() != null){
	    		// add P4 session tab
				if(sessionInfo.isVisible()){
					Tab newTab = sessionManager.createTab(masterContainerId, getP4SessionContentType(), null, sessionInfo.getSessionTitle(), false);
		    		Content newContent = newTab.getContent();
		    		sessionManager.setContentParameter(masterContainerId, "sessionUid", sessionInfo.getUid(), newTab.getUid(), newContent.getUid());
		    		sessionManager.setContentParameter(masterContainerId, OUTPUT_DEVICE, sessionInfo.getOutputDevice(), newTab.getUid(), newContent.getUid());
		    		Log4jSupport.log(logger, "debug", "", className, "", "navigation", "Restarted session " + sessionInfo);	
				}else{
					// Invisible sessions are only logged; createSession did not put them in
					// activeSessions either.
					Log4jSupport.log(logger, "debug", "", className, "", "navigation", "Terminated session " + sessionInfo);
				}
			}
		}
	}
	
	/**
	 * Reconnects the P4 sessions of the specified user and profile.
	 */
	public abstract List<P4SessionInfo> reconnectP4Sessions(String userId, String profileId);
	
	/**
	 * Returns the type of the content session.
	 */
	protected abstract String getP4SessionContentType();
	
	/**
	 * @see P4SessionManager(com.solvelio.aurora.navigation.P4SessionManager#hasSession(String)
	 */
	public boolean hasSession(String sessionId) {
		// Only sessions that createSession stored are counted, meaning visible sessions that have
		// a URL.
		return activeSessions.containsKey(sessionId);
	}

	/**
	 * @see P4SessionManager(com.solvelio.aurora.navigation.P4SessionManager#numberOfOpenSessions()
	 */
	public int numberOfOpenSessions() {
		return activeSessions.size();
	}

	/**
	 * @see P4SessionManager(com.solvelio.aurora.navigation.P4SessionManager#createSession(P4SessionInfo)
	 */
	public void createSession(P4SessionInfo si) {
		Log4jSupport.log(logger, "debug", "", className, "", "navigation", "Creating session " + si);
	    String sessionUid = si.getUid();
	    // A URL is built only when none was supplied, so sessions that arrive with a URL keep it
	    // unchanged.
	    if (si.getSessionURL() == null) {
	    	DRADERAClientConnectDTO pcc = buildConnectionFromSessionInfo(si);
		    si.setSessionURL(connectToDRADERAClient(pcc));
	    }
	    if (si.getSessionURL() != null){
	    	if(si.isVisible()){
	    		// Invisible sessions are never stored, so hasSession and getSessionInfo will not
	    		// see them.
	    		activeSessions.put(sessionUid, si);
	    	}
	    	Log4jSupport.log(logger, "debug", "", className, "", "navigation", "Created session " + sessionUid + " for " + si);
	    }else{
	    	Log4jSupport.log(logger, "debug", "", className, "", "navigation", "Failed to create session " + sessionUid + " for " + si);
	    }
	}
	
	/**
     * Builds the DradeRa Client prestart URL to be used to display the result HTML page.
     * 
     * @param pcc
     *            DRADERAClientConnectDTO object to be used for the connection
     * @return The URL to be used for the connection
     */
    private String connectToDRADERAClient(DRADERAClientConnectDTO pcc) {
    	Log4jSupport.log(logger, "debug", "", className, "", "navigation", "connectToDRADERAClient "  + pcc);
        // The prestart URL is the client URI, the servlet context path and "/prestart" joined with
        // nothing between them.
        String getUrl = getSession().getClientURI() + getSession().getServletContextPath() + "/prestart";
        Log4jSupport.log(logger, "debug", "", className, "", "navigation", "Using OpenClient prestart servlet " + getUrl);
        // The query string is appended directly, with no separator added here.
        String sessionURL = getUrl + pcc.toQueryString();
        Log4jSupport.log(logger, "debug", "", className, "", "navigation", "returning sessionURL "  + sessionURL);
        return sessionURL;
    }
    
    /**
	 * Builds DRADERAClientConnectDTO P4 connection DTO using the infromation held
	 * in the specified P4SessionInfo object.
	 * 
	 * @param sessionInfo
	 *            The session information to use
	 * @return The created DRADERAClientConnectDTO object
	 */
    protected abstract DRADERAClientConnectDTO buildConnectionFromSessionInfo(P4SessionInfo sessionInfo);
    
    /**
	 * @see P4SessionManager(com.solvelio.aurora.navigation.P4SessionManager#clearSessions(String)
	 */
	public abstract void clearSessions(String sessionUid);
	
	/**
	 * @see P4SessionManager(com.solvelio.aurora.navigation.P4SessionManager#removeSession(String)
	 */
	public void removeSession(String sessionUid) {
		activeSessions.remove(sessionUid);
	}
	
	/**
	 * @see P4SessionManager(com.solvelio.aurora.navigation.P4SessionManager#editSessionURL(String, String)
	 */
	public void editSessionURL(String sessionUid, String url) {
		P4SessionInfo session = activeSessions.get(sessionUid);
		String oldURL = session.getSessionURL();
		// index is the position of the second '/' in url, so url.substring(0,index) is its first
		// path segment.
		int index = url.indexOf('/',1);
		int schemeEnd = oldURL.indexOf("//");
		// pathStart skips the scheme and host so the search below only matches inside the old
		// path; with no "//" it searches from 0.
		int pathStart = schemeEnd < 0 ? 0 : oldURL.indexOf('/', schemeEnd + 2);
		// Example: old path /ctx/app/old and url /app/new give the prefix /app, which is found
		// after /ctx, so the result keeps the old URL up to /ctx and then appends /app/new.
		index = oldURL.indexOf(url.substring(0,index), pathStart) + 1;
		// If url has no second '/' or its prefix is not in the old URL, index-1 is negative and
		// substring throws StringIndexOutOfBoundsException.
		url = oldURL.substring(0,index-1)+url;
		session.setSessionURL(url);
	}
	
	/**
	 * @see P4SessionManager(com.solvelio.aurora.navigation.P4SessionManager#getSessionInfo(String)
	 */
	public P4SessionInfo getSessionInfo(String sessionUid) {
		if (sessionUid != null) {
			// An unknown UID is logged at error level and then raised as a RuntimeException rather
			// than returned as null.
			if (activeSessions.containsKey(sessionUid)){
				return activeSessions.get(sessionUid);
			}else{
				String errorMessage = "Cannot find session details for session "+sessionUid;
				Log4jSupport.log(logger, "error", "", className, "", "navigation", errorMessage);
				throw new RuntimeException(errorMessage);
			}
		} else {
			// A null UID fails the same way, with its own message.
			String errorMessage = "Cannot obtain session details as session ID is missing";
			Log4jSupport.log(logger, "error", "", className, "", "navigation", "Cannot obtain session details as session ID is missing");
			throw new RuntimeException("Cannot obtain session details as session ID is missing");
		}
	}

	
}
