package com.solvelio.aurora.common;

import com.solvelio.aurora.session.Session;

/** 
 * Interface for manager classes that work with an Aurora session.
 */
public interface AbstractManager {

	/** Sets the <code>Session</code> instance.
	 * 
	 * @param session the session object
	 */
	public void setSession(Session session);
	
	
	/** Gets the <code>Session</code> instance.
	 * 
	 * @return the session object
	 */
	public Session getSession();
	
}
