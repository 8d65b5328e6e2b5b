/*
 * Callbacks for each mode: none, add, change, delete, lookup and insert.
 */
package com.jalleria.dradera.openclient.hints;

public interface IModeVisitor {
	
	void noMode();
	
	void addMode();
	
	void changeMode();
	
	void deleteMode();
	
	void lookupMode();
	
	void insertMode();
	
}
