package com.jalleria.dradera.openclient.abstractmodel.change;

import com.jalleria.dradera.openclient.abstractmodel.IScreenEntityContainer;

/**
 * 
 * ReshapeActivity is a change activity
 * <p>
 * represents the notification of a change caused by a screen reshape, all the elements of the screen have changed position.
 * 
 *  @see ActivityWithContainer
 *  @see IChangeActivity
 *
 */
public class ReshapeActivity extends ActivityWithContainer {

	/**
	 * Constructor for a screen resape activity.
	 * <p>
	 * The associated container was the one that had been reshaped. 
	 * 
	 * @param cont
	 *            The associated container
	 */	
	public ReshapeActivity(IScreenEntityContainer cont) {
		// Only the container is recorded; the new positions are read from it when the activity is
		// visited.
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
