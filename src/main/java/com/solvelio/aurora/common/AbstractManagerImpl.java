package com.solvelio.aurora.common;

import com.solvelio.aurora.session.Session;

/**
 * Base class of every manager implementation. A manager belongs to one Aurora session and finds
 * the other managers of that session through it.
 */
public abstract class AbstractManagerImpl implements AbstractManager {

	/**
	 * Null until setSession is called; getManager needs it.
	 */
	private Session session;

	public void setSession(Session session) {
		this.session = session;
	}

	public Session getSession() {
		return session;
	}

	/**
	 * Returns the manager of this session that implements the given interface.
	 *
	 * @param managerClass the manager interface
	 * @return the manager
	 * @throws IllegalStateException if this manager has no session
	 */
	public <T extends AbstractManager> T getManager(Class<T> managerClass) {
		// Fails with the manager class name rather than a bare NullPointerException.
		if (session == null) {
			throw new IllegalStateException("No Aurora session for " + managerClass.getName());
		}
		return session.getManager(managerClass);
	}
}
