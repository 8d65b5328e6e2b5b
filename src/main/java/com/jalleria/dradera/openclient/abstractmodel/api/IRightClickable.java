package com.jalleria.dradera.openclient.abstractmodel.api;

/**
 * IRightClickable is the interface that  
 * objects on the screen, that 
 * participate in showing a menu on the right click, must implement.
 * 
 * <p /><b>Implements the Visitor pattern </b>
 * 
 *
 */
public interface IRightClickable extends IAbstractModelVisitor {
	/** 
	 * Return the name of the menu to show
	 *  
	 * @return The name of the menu to show
	 */
	public String getRightClickMenuName();

	/** 
	 * Set the name of the menu to show on a right click
	 *  
	 * @param name the name of the menu to show
	 */	
	public void setRightClickMenuName(final String name);

	/** 
	 * Does this object support the right click menu feature?
	 *  
	 * @return true if the right click menu feature is supported
	 */	
	public boolean hasRightClickMenuName();
	
	/**	
	 * Accept an IRightClickableVisitor visitor.
	 * 
	 * @param visitor an IRightClickableVisitor visitor
	 */
	public void accept(final IRightClickableVisitor visitor);
}
