package com.jalleria.dradera.openclient.abstractmodel.api;

/**
 * 
 * IRightClickableVisitor is the visitors parent interface.
 * 
 * <p /><b>Implements the Visitor pattern </b>
 * 
 *
 */
public interface IRightClickableVisitor {
	/** 
	 * Perform an action on a visited right clickable object.
	 * 
	 * @param RC the right clickable object being visited
	 */
	public void visit(final IRightClickable RC);
}
