package com.jalleria.dradera.openclient.abstractmodel.change;

import com.jalleria.dradera.openclient.abstractmodel.IScreenEntityContainer;

/**
 * 
 * TemplateNameActivity a change activity
 * <p>
 * represents the notification of a change for a screen's Template name
 * 
 *  @see ActivityWithContainer
 *  @see IChangeActivity
 *
 */
public class TemplateNameActivity extends ActivityWithContainer {
	
	/**
	 * Constructor for a Template Name activity.
	 * <p>
	 * The associated container was the one that had 
	 * the Template Name change.
	 * 
	 * @param cont
	 *            The associated container
	 */
	public TemplateNameActivity(IScreenEntityContainer cont) {
		// Only the container is recorded; the name is read from it when the activity is visited.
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
