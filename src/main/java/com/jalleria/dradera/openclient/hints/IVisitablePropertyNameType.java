/*
 * A property name form accepts a visitor, and the visitor's Object result is returned to the
 * caller.
 */
package com.jalleria.dradera.openclient.hints;

public interface IVisitablePropertyNameType  {
	
	Object accept(IPropertyNameTypeVisitor propertyNameTypeVisitor);

}
