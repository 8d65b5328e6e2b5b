package com.jalleria.dradera.openclient.abstractmodel.api;

import com.jalleria.dradera.openclient.abstractmodel.IAbstractModel;

/**
 * 
 * IAbstractModelVisitor is the abstract model visitors parent interface.
 * 
 * <p /><b>Implements the Visitor pattern </b>
 * 
 *
 */
public interface IAbstractModelVisitor {
	
	/** 
	 * Perform an action on a visited abstract model object.
	 * 
	 * @param model the abstract model object being visited
	 */
	public void visit(final IAbstractModel model);
}
