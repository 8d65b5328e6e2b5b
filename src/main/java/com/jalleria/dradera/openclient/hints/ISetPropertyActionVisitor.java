/*
 * Double-dispatch target for the six property action classes, which mirror the six callbacks in
 * IPropertyActionTypeVisitor.
 */
package com.jalleria.dradera.openclient.hints;

public interface ISetPropertyActionVisitor {
	
	void visit(PropertySetValueAction propertySetValueAction);
	
	void visit(PropertyDefineStyleAction propertyDefineStyleAction);
	
	void visit(PropertySetDefaultAction propertySetDefaultAction);
	
	void visit(PropertyDefineValueAction propertyDefineValueAction);

	void visit(PropertyGetValueAction propertyGetValueAction);

	void visit(PropertyDoneAction propertyDoneAction);

}
