/*
 * A hint passes itself to an IHintVisitor so that the visitor's overload for its concrete class
 * runs.
 */
package com.jalleria.dradera.openclient.hints;

public interface IHint {
	
	void accept(IHintVisitor visitor);

}
