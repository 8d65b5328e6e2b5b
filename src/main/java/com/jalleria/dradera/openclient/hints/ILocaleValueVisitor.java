/*
 * Double-dispatch target for the two locale value classes, string and date.
 */
package com.jalleria.dradera.openclient.hints;

public interface ILocaleValueVisitor {
	
	void visit(StringLocaleValue stringLocaleValue);
	
	void visit(DateLocaleValue dateLocaleValue);

}
