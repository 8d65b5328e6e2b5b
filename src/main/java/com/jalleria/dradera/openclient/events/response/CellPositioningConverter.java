/*
 * Turns a cell positioning value into its lower-case name by visiting it. Each of the seven visit
 * methods returns its own constant. The shared instance CONV handles every call.
 */
package com.jalleria.dradera.openclient.events.response;

import com.jalleria.dradera.openclient.hints.ECellPositioning;
import com.jalleria.dradera.openclient.hints.ICellPositioningVisitor;

public class CellPositioningConverter implements ICellPositioningVisitor{

	final static String MIDDLE = "middle";
	final static String BOTTOM = "bottom";
	final static String INSIDE = "inside";
	final static String LEFT = "left";
	final static String OUTSIDE = "outside";
	final static String RIGHT = "right";
	final static String TOP = "top";
	
	final static CellPositioningConverter CONV = new CellPositioningConverter();

	/**
	 * A null position returns null without a visit. Otherwise the visitor's Object result is cast
	 * to String, which holds because every visit method here returns one of the constants.
	 */
	public static String convert(ECellPositioning pos){
		return pos == null ? null : (String)pos.accept(CONV);
	}

	@Override
	public Object bottom() {
		return BOTTOM;
	}

	@Override
	public Object inside() {
		return INSIDE;
	}

	@Override
	public Object left() {
		return LEFT;
	}

	@Override
	public Object middle() {
		return MIDDLE;
	}

	@Override
	public Object outside() {
		return OUTSIDE;
	}

	@Override
	public Object right() {
		return RIGHT;
	}

	@Override
	public Object top() {
		return TOP;
	}

}
