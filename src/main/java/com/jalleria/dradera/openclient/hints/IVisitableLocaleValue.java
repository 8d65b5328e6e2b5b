/*
 * A locale value accepts an ILocaleValueVisitor, which picks string or date handling.
 */
package com.jalleria.dradera.openclient.hints;

public interface IVisitableLocaleValue {
	
	void accept(ILocaleValueVisitor localeValueVisitor);

}
