/*
 * Visits the value of one long-named property: the extended data comes from the location given at
 * construction, and each visited value is stored in the property token data under that name.
 */
package com.jalleria.dradera.openclient.statemachine;

import com.jalleria.dradera.openclient.hints.ExtendedPropertyData;
import com.jalleria.dradera.openclient.hints.IVisitablePropertyValueType;
import com.jalleria.dradera.openclient.hints.LongPropertyName;

public class LongPropertyValueVisitor extends AbstractPropertyValueVisitor {

	IPropertyLocation location;
	LongPropertyName name;
	IVisitablePropertyValueType value;
	
	public LongPropertyValueVisitor(IPropertyLocation location,
			LongPropertyName propertyName) {
		this.location = location;
		name = propertyName;
	}

	@Override
	protected ExtendedPropertyData getExtendedPropertyData() {
		return location.getExtendedPropertyData();
	}

	@Override
	protected void setPropertyTokenItem(IVisitablePropertyValueType value) {
		getPropertyTokenData().setPropertyTokenItem(name, value);
	}

}
