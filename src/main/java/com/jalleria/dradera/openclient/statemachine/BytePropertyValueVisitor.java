/*
 * Ties a property-value visitor to one property location and one byte property name, so a value it
 * is handed is stored under that name in the token data it gets from its inherited
 * getPropertyTokenData.
 */
package com.jalleria.dradera.openclient.statemachine;

import com.jalleria.dradera.openclient.hints.BytePropertyName;
import com.jalleria.dradera.openclient.hints.ExtendedPropertyData;
import com.jalleria.dradera.openclient.hints.IVisitablePropertyValueType;

public class BytePropertyValueVisitor extends AbstractPropertyValueVisitor {

	IPropertyLocation location;
	BytePropertyName name;

	public BytePropertyValueVisitor(IPropertyLocation location, BytePropertyName propertyName) {
		this.location = location;
		this.name = propertyName;
	}

	@Override
	protected ExtendedPropertyData getExtendedPropertyData() {
		// The extended data is read from the location on each call, not cached when the visitor is
		// built.
		return this.location.getExtendedPropertyData();
	}

	@Override
	protected void setPropertyTokenItem(IVisitablePropertyValueType value) {
		getPropertyTokenData().setPropertyTokenItem(this.name, value);
	}
}
