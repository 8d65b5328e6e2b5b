/*
 * Callbacks for help command kinds: command end, and adding or removing the about box.
 */
package com.jalleria.dradera.openclient.hints;

public interface IHelpCommandTypeVisitor {
	
	void commandEnd();

	void addAboutBox();

	void removeAboutBox();
	
}
