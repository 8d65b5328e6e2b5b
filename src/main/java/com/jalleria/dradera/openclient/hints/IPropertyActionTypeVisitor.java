/*
 * Callbacks for the six property actions, from set value to get value.
 */
package com.jalleria.dradera.openclient.hints;

public interface IPropertyActionTypeVisitor {
	
	void propertySetValue();
	
	void propertyDefineStyle();
	
	void propertySetDefault();
	
	void propertyDefineValue();
	
	void propertyDone();

	void propertyGetValue();

}
