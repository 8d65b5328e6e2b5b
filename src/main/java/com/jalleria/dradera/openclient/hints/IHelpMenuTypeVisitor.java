/*
 * Callbacks for the two about box kinds, normal and URL.
 */
package com.jalleria.dradera.openclient.hints;

public interface IHelpMenuTypeVisitor {
	
	void aboutBoxNormal();

	void aboutBoxURL();
	
	
}
