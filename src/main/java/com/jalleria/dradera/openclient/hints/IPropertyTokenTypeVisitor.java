/*
 * Callbacks for the property tokens, which come in pairs. Each of the plain, widget, define,
 * style, style item and mask kinds has a null variant and a non-null variant.
 */
package com.jalleria.dradera.openclient.hints;

public interface IPropertyTokenTypeVisitor {
	
	void propertyNullToken();

	void propertyToken();

	void propertyWidgetNullToken();

	void propertyWidgetToken();

	void propertyDefineNullToken();

	void propertyDefineToken();

	void propertyStyleNullToken();

	void propertyStyleToken();

	void propertyStyleItemNullToken();

	void propertyStyleItemToken();

	void propertyMaskToken();
	
	void propertyMaskNullToken();
	
}
