/*
 * Wraps a double property value for the property-value visitor, reports itself as a float through
 * isFloat, and renders its value as text.
 */
package com.jalleria.dradera.openclient.hints;

import com.jalleria.dradera.openclient.abstractmodel.visitors.VisitablePropertyValueType;

public class Float8PropertyValue extends VisitablePropertyValueType {
	
	public static final String NAME = "WordPropertyValue";
	public static final String PROPERTY_VALUE = "dataValue";
	private double propertyValue;
	
	public Float8PropertyValue(double propertyValue) {
		this.propertyValue = propertyValue;
	}

	public double getPropertyValue() {
		return propertyValue;
	}

	@Override
	public void accept(IPropertyValueTypeVisitor iPropertyValueTypeVisitor) {
		iPropertyValueTypeVisitor.visit(this);
	}

	@Override
	public boolean isFloat() {
		return true;
	}
	
	@Override
	public String getValueAsString() {
		// Uses Double's string form, so 2.5 gives "2.5" and 3 gives "3.0".
		return (new Double(propertyValue)).toString();
	}
}
