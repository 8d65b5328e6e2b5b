/*
 * Callbacks for the three top lines options: default, keep and omit.
 */
package com.jalleria.dradera.openclient.hints;

public interface ITopLinesOptionsVisitor {
	
	void defaultOption();
	
	void keepOption();
	
	void omitOption();

}
