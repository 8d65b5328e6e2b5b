/*
 * Character screen grid contract: text arrives through the inherited ICharSink, cursor, erase and
 * reshape calls change the grid, and dirty cell rectangles report the changed areas until
 * resetDirtyMap.
 */
package com.jalleria.dradera.openclient.statemachine;

import com.jalleria.dradera.openclient.util.ICharSink;

public interface ICharScreenMap extends ICharSink {
	
	public abstract void clear();
	public abstract void eraseToEndOfLine();

	// 0-base positioning
	public abstract void setCursorPositionZeroBase(int row0base, int col0base);
	public abstract void cursorUp(int amount);
	public abstract void cursorDown(int amount);
	public abstract void cursorLeft(int amount);
	public abstract void cursorRight(int amount);
	public abstract void reshape(int rowSize, int colSize);
	public abstract void eraseRectangle(int row1, int col1, int row2, int col2);
	/**
	 * Takes one-based coordinates, unlike the zero-based setCursorPositionZeroBase.
	 */
	public abstract String getStringOneBase(int row, int col, int length );
	public abstract int getmaxRow();
	public abstract CellRects getDirtyCellRects();
	public abstract void resetDirtyMap();

}
