package com.jalleria.dradera.openclient;

/**
 * An ISessionClosedListener lets an implementing class take
 * action when a ProSession is closed.
 *
 */
public interface ISessionClosedListener
{
	/**
	 * Called with the session that has just closed.
	 */
	void closed(ProSession psession);

}
