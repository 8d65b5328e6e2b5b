/*
 * Callbacks for the parameter directions: in, out and inout.
 */
package com.jalleria.dradera.openclient.hints;

public interface IParamTypeVisitor {
	
	void in();

	void out();

	void inout();
	
}
