/*
 * Stores the visitable property value type passed to setVisitablePropertyValueType, keeping it for
 * subclasses.
 */
package com.jalleria.dradera.openclient.statemachine;

import com.jalleria.dradera.openclient.hints.IPropertyNameTypeVisitor;
import com.jalleria.dradera.openclient.hints.IVisitablePropertyValueType;

/**
 * Common implementation of IPropertyNameTypeVisitor.
 * 
 */
public abstract class AbstractPropertyNameTypeVisitor implements IPropertyNameTypeVisitor, IAbstractPropertyNameTypeVisitor {

	/**
	 * Null until setVisitablePropertyValueType is called; package-private, so code in this
	 * package, including subclasses, reads it directly.
	 */
	IVisitablePropertyValueType valueType;
		
	/**
	 * @param valueType the valueType to set
	 */
	@Override
	public void setVisitablePropertyValueType(IVisitablePropertyValueType valueType) {
		this.valueType = valueType;
	}

}
