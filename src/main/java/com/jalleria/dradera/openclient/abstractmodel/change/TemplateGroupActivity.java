package com.jalleria.dradera.openclient.abstractmodel.change;

import com.jalleria.dradera.openclient.abstractmodel.IScreenEntityContainer;

/**
 * 
 * TemplateGroupActivity is a change activity
 * <p>
 * represents the notification of a change for a screen's template group
 * 
 *  @see ActivityWithContainer
 *  @see IChangeActivity
 *
 */
public class TemplateGroupActivity extends ActivityWithContainer {
	
	/**
	 * Constructor for a Template Group activity.
	 * <p>
	 * The associated container was the one that had 
	 * the Template Group change.
	 * 
	 * @param cont
	 *            The associated container
	 */
	public TemplateGroupActivity(IScreenEntityContainer cont) {
		// Only the container is recorded; the group is read from it when the activity is visited.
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
