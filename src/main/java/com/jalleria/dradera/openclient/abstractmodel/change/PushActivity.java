package com.jalleria.dradera.openclient.abstractmodel.change;

import com.jalleria.dradera.openclient.abstractmodel.IScreenEntityContainer;

/**
 * 
 * PushActivity is a change activity
 * <p>
 * represents the notification of a change when a screen is pushed to the stack
 * 
 *  @see ActivityWithContainer
 *  @see IChangeActivity
 *
 */
public class PushActivity extends ActivityWithContainer {
	/**
	 * Zero-based, taken from the container count minus one when the push is logged.
	 */
	private int level;

    /**
     * Constructor for a screen push activity.
     * <p>
     * The associated screen is the screen that the user saw materalise on the screen.
     * The level identifies the level at which the user saw the screen.
     * 
     * @param level
     *            The height of the stack where the screen appeared
     *            
     * @param cont
     *            The associated screen
     */
	public PushActivity(int level, IScreenEntityContainer cont) {
		super(cont);
		this.level = level;
	}

    /**
     * Gets the level at which the screen was pushed on the screen.
     * 
     * @return the height of the depth of the stack
     */	
	public int getLevel() {
		return level;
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
