package com.solvelio.aurora.session;

import com.solvelio.aurora.session.dto.AuroraSession;

/**
 * Records the operator's Aurora web session with the kernel, so that it can be found and resumed.
 */
public interface AuroraSessionManager {

	public void addSession(String principalName, String jsessionId, String serverContextURI);

	public void clearSessions(String principalName);

	/**
	 * Looks up by the principal name that addSession records.
	 */
	public AuroraSession getSessionByOperatorId(String principalName);

	/**
	 * @return {serverContextURI, jsessionId} of the removed session, or null
	 */
	public String[] removeSession(String principalName, String jsessionId);
}
