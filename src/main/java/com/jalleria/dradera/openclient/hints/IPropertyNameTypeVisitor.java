/*
 * Returns the visitor's result for whichever property name form is visited: long, byte or string.
 */
package com.jalleria.dradera.openclient.hints;

public interface IPropertyNameTypeVisitor {
	
	Object visit(LongPropertyName longPropertyName);
	
	Object visit(BytePropertyName bytePropertyName);
	
	Object visit(StringPropertyName stringPropertyName);

}
