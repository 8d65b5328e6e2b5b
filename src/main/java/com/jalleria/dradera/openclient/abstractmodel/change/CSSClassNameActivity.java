package com.jalleria.dradera.openclient.abstractmodel.change;

import com.jalleria.dradera.openclient.abstractmodel.IScreenEntityContainer;

/**
 * 
 * CSSClassNameActivity a change activity
 * <p>
 * represents the notification of a change for a screen's CSS class name
 * 
 *  @see ActivityWithContainer
 *  @see IChangeActivity
 *
 */
public class CSSClassNameActivity extends ActivityWithContainer {
	
	/**
	 * Constructor for a CSS classname change activity.
	 * <p>
	 * The associated container was the one that had 
	 * the CSS class name change.
	 * 
	 * @param cont
	 *            The associated container
	 */
	public CSSClassNameActivity(IScreenEntityContainer cont) {
		// Only the container is recorded; a visitor reads the new class name from it when the
		// activity is visited.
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
