/*
 * Stores a column number and a direction string, with hasSettings marking whether either was
 * supplied by the two-argument constructor or a setter; the no-argument constructor leaves it
 * false, with an empty direction and column zero.
 */
package com.jalleria.dradera.openclient.statemachine;

public class LogicalScreenSavedSettings {
	String direction = "";
	int column = 0;

	boolean hasSettings = false;

	public LogicalScreenSavedSettings() {
	}
	
	public LogicalScreenSavedSettings(int column, String direction) {
		this.column = column;
		this.direction = direction;
		hasSettings = true;
	}

	public boolean hasCollectedSettings() {
		return hasSettings;
	}

	public String getDirection() {
		return direction;
	}

	public void setDirection(String direction) {
		this.direction = direction;
		hasSettings = true;
	}

	public int getColumn() {
		return column;
	}

	public void setColumn(int column) {
		this.column = column;
		hasSettings = true;
	}

}
