package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar;

/**
 * A visitor for action control styles which gets the appropriate 
 * strings in a safe manner
 * 
 *
 */
public class ActionControlStyleHelper implements IActionControlStylesVisitor {

	/**
	 * Ensure consistent spelling and case in the serialized XML 
	 *
	 */
	public ActionControlStyleHelper() {

	}

	/**
	 * The strings that come back are written into serialised XML. Changing their spelling or case
	 * changes the output format. A null style throws NullPointerException.
	 */
	public String toSerialiserString(final EActionControlStyles e) {
		return (String) e.accept(this);
		
	}
	
	public Object check() {
		return "Check";
	}

	public Object dropDown() {
		return "DropDown";
	}

	public Object separator() {
		return "Separator";
	}

	public Object simple() {
		return "Simple";
	}

	public Object split() {
		return "Split";	
		
	}

}
