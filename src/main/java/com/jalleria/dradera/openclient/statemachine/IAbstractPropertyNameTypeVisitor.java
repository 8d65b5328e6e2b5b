/*
 * A single setter through which an implementer receives a visitable property value type.
 */
package com.jalleria.dradera.openclient.statemachine;

import com.jalleria.dradera.openclient.hints.IVisitablePropertyValueType;

public interface IAbstractPropertyNameTypeVisitor {
	public void setVisitablePropertyValueType(IVisitablePropertyValueType prop);
}
