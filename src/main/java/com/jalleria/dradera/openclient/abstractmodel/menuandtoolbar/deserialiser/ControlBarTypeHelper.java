/*
 * Turns a control bar type into its two-letter serialised code by having the enum constant call
 * back the matching visitor method.
 */
package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

import com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.EControlBarType;
import com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.IControlBarTypeVisitor;

/**
 * Visitor to convert control bar type to strings
 */
public class ControlBarTypeHelper implements IControlBarTypeVisitor {	
	
	/**
	 * Null is treated as DROP_DOWN and so serialises as "DM". The cast holds because every
	 * callback here returns a String.
	 */
	public String toSerialiserString(EControlBarType type) {
		// null type default to menu
		if (type == null) {
			type = EControlBarType.DROP_DOWN;
		}
		return (String) type.accept(this);		
	}

	@Override
	public Object dropDownMenu() {
		return "DM";
	}

	@Override
	public Object rightClickMenu() {
		return "RM";
	}

	@Override
	public Object toolbar() {
		return "TB";
	}

}
