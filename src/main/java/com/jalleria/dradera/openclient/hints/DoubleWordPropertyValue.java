/*
 * Wraps a long property value, dispatches itself to a property-value visitor and reports which
 * interpretations the number allows.
 */
package com.jalleria.dradera.openclient.hints;

import com.jalleria.dradera.openclient.abstractmodel.visitors.VisitablePropertyValueType;

public class DoubleWordPropertyValue extends VisitablePropertyValueType {
	
	public static final String NAME = "DoubleWordPropertyValue";
	public static final String PROPERTY_VALUE = "dataValue";
	
	private long propertyValue;
	
	public DoubleWordPropertyValue(long propertyValue) {
		this.propertyValue = propertyValue;
	}

	public long getPropertyValue() {
		return propertyValue;
	}
	
	@Override
	public void accept(IPropertyValueTypeVisitor iPropertyValueTypeVisitor) {
		iPropertyValueTypeVisitor.visit(this);
	}
	
	@Override
	public boolean isLong() {
		return true;
	}
	
	@Override
	public boolean isBoolean() {
		
		// Only 0 and 1 count as boolean; values such as 2 or -1 do not.
		return (propertyValue == 0L || propertyValue == 1L);
	}
	
	@Override
	public boolean isRGB() {
		
		// Looks only at bits 24 to 31: the value passes as RGB when that byte is 0x00 or 0xff, so
		// 0x00ff8040 passes and 0x12000000 does not.
		long v = propertyValue & 0xff000000L;
		return (v == 0L || v == 0xff000000L);
	}
	
	@Override
	public String getValueAsString() {
		return new Long(propertyValue).toString();
	}
}
