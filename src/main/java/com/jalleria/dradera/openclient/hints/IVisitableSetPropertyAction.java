/*
 * A property action accepts an ISetPropertyActionVisitor, which picks the handling by the action's
 * class.
 */
package com.jalleria.dradera.openclient.hints;

public interface IVisitableSetPropertyAction {
	
	void accept(ISetPropertyActionVisitor setPropertyActionVisitor);

}
