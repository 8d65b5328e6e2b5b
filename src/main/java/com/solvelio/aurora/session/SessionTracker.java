package com.solvelio.aurora.session;

import javax.servlet.http.HttpSession;

/**
 * Tracks the HTTP sessions that hold an Aurora session, published in the servlet context under
 * this interface's name.
 */
public interface SessionTracker {

	/**
	 * Starts tracking a session that now holds an Aurora session.
	 */
	public void addSession(HttpSession httpSession);

	/**
	 * Stops tracking a session that ends, and drops its Aurora session record.
	 */
	public void removeSession(HttpSession httpSession);

	/**
	 * @return the tracked session with the given id, or null
	 */
	public HttpSession getSession(String jsessionId);
}
