/*
 * Turns a scrollbar type into its property string: convert hands itself to the type's accept and
 * casts the object returned from the visit methods to a String, and a null type gives classic
 * without calling accept.
 */
package com.jalleria.dradera.openclient.abstractmodel;

/**
 * This simply asks a <code>EScrollbarType</code> to return its property string.
 */
public class ScrollbarTypeToPropertyConverter implements IScrollbarTypeVisitor {

	static final String CLASSIC = "classic"; 
	static final String WINDOWS = "windows";
	static final String OFF = "off";
	
	public String convert(EScrollbarType type) {
		return (type == null ) ? CLASSIC : (String) type.accept(this);
	}
	
	public Object visitClassic() {
		return CLASSIC;
	}

	public Object visitOff() {
		return OFF;
	}

	public Object visitWindows() {
		return WINDOWS;
	}

}
