/*
 * Callbacks for the locale item kinds: end, SDecimal, SThousand and IDate.
 */
package com.jalleria.dradera.openclient.hints;

public interface ILocaleTypeVisitor {
	
	void localeEnd();

	void localeSDecimal();

	void localeSThousand();
	
	void localeIDate();

}
