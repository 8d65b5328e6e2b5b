package com.jalleria.dradera.openclient.abstractmodel.change;

import com.jalleria.dradera.openclient.abstractmodel.IScreenEntityContainer;

/**
 * 
 * ClearedActivity a change activity
 * <p>
 * represents the notification of a change when a screen was cleared
 * 
 *  @see ActivityWithContainer
 *  @see IChangeActivity
 *
 */
public class ClearedActivity extends ActivityWithContainer {

	/**
	 * Constructor for a screen clear activity.
	 * <p>
	 * The associated container was the one that was cleared.
	 * 
	 * @param cont
	 *            The associated container
	 */
	public ClearedActivity(IScreenEntityContainer cont) {
		// Only the container is recorded, so a visitor sees the container's state at visit time
		// rather than a snapshot taken at the clear.
		super(cont);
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
