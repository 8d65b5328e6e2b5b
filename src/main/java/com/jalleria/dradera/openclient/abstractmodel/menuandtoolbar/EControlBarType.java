/*
 * Names the three kinds of control bar; each constant's accept calls the matching
 * IControlBarTypeVisitor method, so a new kind needs a new visitor method.
 */
package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar;

public enum  EControlBarType {
	
	DROP_DOWN{public Object accept(final IControlBarTypeVisitor v) { return v.dropDownMenu();}}, 
	RIGHT_CLICK{public Object accept(final IControlBarTypeVisitor v) { return v.rightClickMenu();}},
	TOOLBAR{public Object accept(final IControlBarTypeVisitor v) { return v.toolbar();}}
	
	
	;
	
	/**
	 * Implement visitor pattern
	 * @param v
	 * @return
	 */
	public abstract Object accept (IControlBarTypeVisitor v);
}
