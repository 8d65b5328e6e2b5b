/*
 * Maps each field alignment to a property string by visiting it with the shared instance CONV. Ten
 * of the alignments map to their own lower-camel-case constant. The default alignment maps to
 * null, as does a null alignment passed to convert. So null means there is no alignment property
 * to set, and callers must handle it. Since the visitor is stateless, one instance serves every
 * call.
 */
package com.jalleria.dradera.openclient.events.response;

import com.jalleria.dradera.openclient.hints.EFieldAlignment;
import com.jalleria.dradera.openclient.hints.IFieldAlignmentVisitor;

public class FieldAlignmentToPropertyConverter implements IFieldAlignmentVisitor {
	
	static final FieldAlignmentToPropertyConverter CONV = new FieldAlignmentToPropertyConverter();
		
	static final String  CENTER = "center";
	static final String  FILLED = "filled";
	static final String  LEFT = "left";
	static final String  MONO = "mono";
	static final String  OMIT_LAST = "omitLast";
	static final String  RIGHT = "right";
	static final String  SPLIT = "split";
	static final String  MID_LEFT = "midLeft";
	static final String  MID_RIGHT = "midRight";
	static final String  MID_CENTER = "midCenter";
	
	
	public static String convert(EFieldAlignment alignment){
		// The cast to String holds because every visit method returns either a String constant or
		// null.
		return alignment==null ? null : (String) alignment.accept(CONV);
	}

	@Override
	public Object centerAlignment() {
		return CENTER;
	}

	@Override
	public Object defaultAlignment() {
		// Returns null on purpose, so the default alignment gives the same result as a missing
		// one.
		return null;
	}

	@Override
	public Object filledAlignment() {
		return FILLED;
	}

	@Override
	public Object leftAlignment() {
		return LEFT;
	}

	@Override
	public Object monoAlignment() {
		return MONO;
	}

	@Override
	public Object omitLastAlignment() {
		return OMIT_LAST;
	}

	@Override
	public Object rightAlignment() {
		return RIGHT;
	}

	@Override
	public Object splitAlignment() {
		return SPLIT;
	}

	@Override
	public Object midLeftAlignment() {
		return MID_LEFT;
	}

	@Override
	public Object midRightAlignment() {
		return MID_RIGHT;
	}

	@Override
	public Object midCenterAlignment() {
		return MID_CENTER;
	}
}
