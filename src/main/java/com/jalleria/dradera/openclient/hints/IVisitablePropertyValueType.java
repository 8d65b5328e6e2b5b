/*
 * A property value that dispatches to IPropertyValueTypeVisitor, can be queried through type flags
 * and can be read as a string.
 */
package com.jalleria.dradera.openclient.hints;

public interface IVisitablePropertyValueType {
	
	void accept(IPropertyValueTypeVisitor propertyValueTypeVisitor);

	boolean isDefault();

	boolean isString();

	boolean isLong();

	boolean isInt();

	boolean isByte();

	boolean isBoolean();

	boolean isFloat();

	boolean isRGB();

	String getValueAsString();

}
