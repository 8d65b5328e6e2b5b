/*
 * Records a visited property value under one string property name, using the extended property
 * data of the given property location.
 */
package com.jalleria.dradera.openclient.statemachine;

import com.jalleria.dradera.openclient.hints.ExtendedPropertyData;
import com.jalleria.dradera.openclient.hints.IVisitablePropertyValueType;
import com.jalleria.dradera.openclient.hints.StringPropertyName;

public class StringPropertyValueVisitor extends AbstractPropertyValueVisitor {

	IPropertyLocation location;
	StringPropertyName name;
	IVisitablePropertyValueType value;
	

	public StringPropertyValueVisitor(IPropertyLocation location, StringPropertyName propertyName) {
		this.location = location;
		this.name = propertyName;
	}

	@Override
	protected ExtendedPropertyData getExtendedPropertyData() {
		return location.getExtendedPropertyData();
	}

	@Override
	protected void setPropertyTokenItem(IVisitablePropertyValueType value) {
		// The value is stored keyed by the name given to the constructor.
		getPropertyTokenData().setPropertyTokenItem(name, value);
	}
}
