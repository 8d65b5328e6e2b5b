package com.jalleria.dradera.openclient.abstractmodel.change;

/**
 * 
 * PopActivity a change activity
 * <p>
 * represents the notification of a change for a popped off screen
 * 
 *  @see IChangeActivity
 *
 */
public class PopActivity implements IChangeActivity {

	/**
	 * Default constructor
	 */
	public PopActivity() {}
	
    /** 
     * This method allows the visitor of the parent interface to visit a child
     * 
     * @param visitor
     *            The change activity visitor
     */	
	public void accept(IChangeActivityVisitor visitor) {
		// Carries no data; visitors take the pop to remove the topmost pushed screen.
		visitor.visit(this);
	}
}
