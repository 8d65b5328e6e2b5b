package com.jalleria.dradera.openclient.abstractmodel.change;

import com.jalleria.dradera.openclient.abstractmodel.IFailureToMoveMsg;

/**
 * 
 * FailureToMoveActivity is a change activity
 * <p>
 * Represents the notification of the failure to move message changing.
 * 
 *  @see IChangeActivity
 *
 */
public class FailureToMoveActivity implements IChangeActivity {
	/**
	 * May hold null if the model returned no message; it is stored as given.
	 */
	IFailureToMoveMsg msg;

    /**
     * Constructor for a failure to move activity.
     * <p>
     * The associated message is the failure to move message that the user received.
     * 
     * @param msg
     *            The associated failure to move message
     */
	public FailureToMoveActivity(IFailureToMoveMsg msg) {
	    this.msg = msg;
	}

    /**
     * Gets the associated failure to move message for this activity.
     * 
     * @return the associated failure to move message
     */	
	public IFailureToMoveMsg getFailureToMoveMsg() {
	    return msg;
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
