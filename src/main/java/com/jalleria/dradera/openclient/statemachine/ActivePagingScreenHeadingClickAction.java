/*
 * Describes a click on an active paging screen heading, which ActionQueue's visitor turns into
 * either a click-into state or heading-column click states for the field.
 */
package com.jalleria.dradera.openclient.statemachine;

public class ActivePagingScreenHeadingClickAction 
implements IVisitableEventAction {
	
	boolean clickInto;
	private int field;
	
	/**
	 * Here field stays at its default of 0.
	 */
	public ActivePagingScreenHeadingClickAction(boolean clickInto) {
		this.clickInto = clickInto;
	}
	
	public ActivePagingScreenHeadingClickAction(int field) {
		this.field = field;
		this.clickInto = false;
	}

	public boolean isClickInto() {
		return clickInto;
	}
	
	public int getField(){
		return field;
	}

	public void accept(IEventActionVisitor v) 
	throws Exception {
		v.visit(this);
	}
}
