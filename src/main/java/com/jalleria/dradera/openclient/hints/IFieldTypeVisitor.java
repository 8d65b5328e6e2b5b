/*
 * Callbacks for three field kinds: alpha, numeric and wide.
 */
package com.jalleria.dradera.openclient.hints;

public interface IFieldTypeVisitor {
	
	void alpha();
	
	void numeric();
	
	void wide();
	
}
