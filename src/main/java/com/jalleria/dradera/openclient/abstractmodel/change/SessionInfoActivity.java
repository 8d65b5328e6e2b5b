package com.jalleria.dradera.openclient.abstractmodel.change;

import com.jalleria.dradera.openclient.abstractmodel.ISessionInfo;

/**
 * 
 * SessionInfoActivity is a change activity
 * <p>
 * Represents the notification of the session information changing.
 * 
 *  @see IChangeActivity
 *
 */
public class SessionInfoActivity implements IChangeActivity {
	/**
	 * Starts as null and is overwritten by the constructor.
	 */
	ISessionInfo sessionInfo = null;
	
    /**
     * Constructor for a Session info activity.
     * <p>
     * The associated sessio info is the session info that the user received.
     * 
     * @param info
     *            The associated session information
     */
	public SessionInfoActivity(ISessionInfo info) {
	    this.sessionInfo = info;
	}

    /**
     * Gets the associated session information for this activity.
     * 
     * @return the associated session information
     */	
	public ISessionInfo getSessionInfo() {
	    return sessionInfo;
	}

    /** 
     * This method allows the visitor of the parent interface to visit a child
     * 
     * @param visitor
     *            The change activity visitor
     */	
	public void accept(IChangeActivityVisitor visitor) {
		visitor.visit(this);
	}
}
