package com.solvelio.aurora.navigation;

import com.solvelio.aurora.common.AbstractManager;
import com.solvelio.aurora.navigation.dto.P4SessionInfo;

import java.util.List;
import java.util.Map;

/**
 * Manager interface to working with p4 sessions.
 */
public interface P4SessionManager extends AbstractManager {

	/**
	 * Restore the session map using resumable sessions. 
	 *
	 * <p>
     * Only to be run once before allowing any sessions to be created.
     * </p>
	 *
	 * <p>
     * Note: this also reclaims/removes sessions that are definitively no longer active.
     * </p>
	 */
	public void restoreResumableSessions();
	
	/**
	 * Clear the sessions map for the specified user.
	 * @param user the user
	 */
	public void clearSessions(String user);
	
	/**
	 * Check if the P4 session no specified already exists and is being managed by Aurora.
	 *
	 * @param sessionNo p4 session no
	 *
	 * @return true if the specified session is being managed, false otherwise.
	 */
	public boolean hasSession(String sessionNo);
	
	/**
	 * Get the count of open sessions that are being managed by Aurora.
	 *
	 * @return the number of open sessions
	 */
	public int numberOfOpenSessions();
	
	/**
	 * Create a session for the specified sessionNo.
	 *
	 * @param sessionInfo the new session information
	 */
	public void createSession(P4SessionInfo sessionInfo);
	
	/**
	 * Connect to the session identified by the specified session id.
  	 *
  	 * @param sessionType the type of session
  	 * @param sessionSeq the sequence within session
  	 * @param sessionId the id of the existing session to enter.
  	 * @param params the params for the session
  	 *
  	 * @return the session info
	 */
	public P4SessionInfo connectSession(String sessionType, String sessionSeq, String sessionId, Map<String, String> params);

	/**
	 * Remove this session from P4.
	 *
	 * @param sessionNo the session no to remove
	 */
	public void removeSession(String sessionNo);
	
	/**
	 * Edit the session URL from the specified sessionNo.
	 *
	 * @param sessionNo the session no
	 * @param URL the new URL
	 */
	public void editSessionURL(String sessionNo, String URL);

	/**
	 * Records P4 notifications.
	 * 
	 * @param sessionType the type of session
	 * @param notifications the notifications to record
	 */
	public void recordNotification(String sessionType, List<String> notifications);
	
	/**
	 * Get the p4 session that is associated with the specified sessionNo.
	 *
	 * @param sessionNo the p4 session no
	 *
	 * @return the sessioninfo or null if not existing
	 */
	public P4SessionInfo getSessionInfo(String sessionNo);
	
	/**
	 * Get the URL used to access P4 online help
	 * 
	 * @return the full URL of P4 help
	 */
	public String getP4HelpUrl();

}
