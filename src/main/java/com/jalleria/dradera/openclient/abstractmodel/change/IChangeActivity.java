package com.jalleria.dradera.openclient.abstractmodel.change;

/**
 * 
 * IChangeActivity is the activity parent interface
 * <p>
 * represents the notification of a change for an object change in the abstract model.
 * 
 *  @see ModelActivityLog
 *
 */
public interface IChangeActivity {
	/**	
	 * Accept an IChangeActivityVisitor visitor.
	 * 
	 * @param visitor an IChangeActivityVisitor visitor
	 */
	public void accept(IChangeActivityVisitor visitor);
}
