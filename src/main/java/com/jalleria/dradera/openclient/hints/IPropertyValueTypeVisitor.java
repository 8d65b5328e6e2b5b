/*
 * Double-dispatch target for the seven property value classes. InvokeMethodInClientHintFactory
 * stores 4-byte floats as DoubleWordPropertyValue, so visitors see those floats through the
 * DoubleWord overload.
 */
package com.jalleria.dradera.openclient.hints;

public interface IPropertyValueTypeVisitor {
	
	void visit(BytePropertyValue bytePropertyValue);
	
	void visit(WordPropertyValue wordPropertyValue);
	
	void visit(RGBPropertyValue rgbPropertyValue);
	
	void visit(DoubleWordPropertyValue doubleWordPropertyValue);
	
	void visit(Float8PropertyValue float8PropertyValue);
	
	void visit(BStringPropertyValue bStringPropertyValue);
	
	void visit(WStringPropertyValue wStringPropertyValue);

}
