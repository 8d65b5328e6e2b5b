package com.jalleria.dradera.openclient.statemachine;

/**
 * The class implements a version of an ICharScreenMap that works using a 2-D array of characters to map all the
 * characters on the screen and a 2-D array of booleans that show whether a single cell is dirty or not.
 *
 */
public class CharScreenMap implements ICharScreenMap {
	static final char	SPACE	= ' ';

	char[][]			screen;
	boolean[][]			dirty;

	int					maxCol;
	int					maxRow;
	int					cursorRow;
	int					cursorCol;

	/**
	 * The map starts with no dirty cells, even though reshape marks every cell dirty.
	 */
	public CharScreenMap(int rows, int cols) {
		reshape(rows, cols);
		resetDirtyMap();
	}

	@Override
	public void cursorDown(int count) {
		// The cursor moves without wrapping and is clamped to the screen at the end.
		for (int i = 0; i < count; i++) {
			this.cursorRow++;
		}
		this.cursorRow = boundRow(this.cursorRow);
	}

	@Override
	public void cursorLeft(int count) {
		for (int i = 0; i < count; i++) {
			this.cursorCol--;
		}
		this.cursorCol = boundCol(this.cursorCol);
	}

	@Override
	public void cursorRight(int count) {
		for (int i = 0; i < count; i++) {
			this.cursorCol++;
		}
		this.cursorCol = boundCol(this.cursorCol);
	}

	@Override
	public void cursorUp(int count) {
		for (int i = 0; i < count; i++) {
			this.cursorRow--;
		}
		this.cursorRow = boundRow(this.cursorRow);
	}

	@Override
	public void eraseToEndOfLine() {
		// Clears from the cursor to the end of the row and marks those cells dirty. The cursor
		// does not move.
		char row[] = this.screen[this.cursorRow];
		boolean dirtyRow[] = this.dirty[this.cursorRow];
		for (int i = this.cursorCol; i <= this.maxCol; i++) {
			row[i] = SPACE;
			dirtyRow[i] = true;
		}
	}

	@Override
	public void put(char c) {
		// Ignore control characters
		if (c >= SPACE) {
			this.screen[this.cursorRow][this.cursorCol] = c;
			this.dirty[this.cursorRow][this.cursorCol] = true;
			incPosition();
		}
	}

	@Override
	public void reshape(int rows, int cols) {
		// rows and cols must both be at least 1, because clear reads screen[0]. The cursor is
		// reset to the top-left corner.
		this.screen = new char[rows][cols];
		this.dirty = new boolean[rows][cols];
		clear();
		this.maxCol = cols - 1;
		this.maxRow = rows - 1;
		this.cursorRow = 0;
		this.cursorCol = 0;
	}

	@Override
	public void setCursorPositionZeroBase(int row, int col) {
		this.cursorRow = boundRow(row);
		this.cursorCol = boundCol(col);
	}

	@Override
	public String getStringOneBase(int row, int col, int len) {
		// Convert the one-based column to a zero-based offset before limiting the length
		col = boundCol(col - 1);
		len = Math.min(len, this.maxCol - col + 1);
		return new String(this.screen[boundRow(row - 1)], col, len);
	}

	@Override
	public int getmaxRow() {
		return this.maxRow;
	}

	@Override
	public void clear() {
		int rows = this.screen.length;
		int cols = this.screen[0].length;
		for (int r = 0; r < rows; r++) {
			for (int c = 0; c < cols; c++) {
				this.screen[r][c] = SPACE;
				this.dirty[r][c] = true;
			}
		}
	}

	@Override
	public void eraseRectangle(int left, int top, int right, int bottom) {
		int r, c;

		// This is a one-based input, the array is zero-based;

		left--;
		top--;
		if (left <= this.maxCol && top <= this.maxRow) {
			right = boundCol(right - 1);
			bottom = boundRow(bottom - 1);

			for (r = top; r <= bottom; r++) {
				for (c = left; c <= right; c++) {
					this.screen[r][c] = SPACE;
					this.dirty[r][c] = true;
				}
			}
		}

	}

	@Override
	public CellRects getDirtyCellRects() {
		CellRects rects = new CellRects();
		// Reading the dirty cells does not clear them; resetDirtyMap must be called separately.
		for (int r = 0; r < this.dirty.length; r++) {
			addRects(rects, r, this.dirty[r]);
		}
		return rects;
	}

	@Override
	public void resetDirtyMap() {
		int rows = this.dirty.length;
		int cols = this.dirty[0].length;
		for (int r = 0; r < rows; r++) {
			for (int c = 0; c < cols; c++) {
				this.dirty[r][c] = false;
			}
		}
	}

	/**
	 * This method checks the specified value against the minimum value of zero and the maximum value (which is passed) as a
	 * method argument
	 *
	 * @param v The value to check
	 * @param max The maximum value for bounds checking
	 * @return The bounds checked value
	 */
	int checkBounds(int v, int max) {
		v = Math.max(0, v);
		return Math.min(v, max);
	}

	/**
	 * This method checks the specified value against the minimum value of zero and the current maximum row and bounds checks
	 * accordingly
	 *
	 * @param row The row number
	 * @return The bounds checked row number
	 */
	int boundRow(int row) {

		return this.checkBounds(row, this.maxRow);
	}

	/**
	 * This method checks the specified value against the minimum value of zero and the current maximum column and bounds
	 * checks accordingly
	 *
	 * @param col The colum number
	 * @return The bounds checked column number
	 */
	int boundCol(int col) {
		return this.checkBounds(col, this.maxCol);
	}

	/**
	 * Wraps to the start of the next row, and from the last row back to the top.
	 */
	void incPosition() {
		this.cursorCol++;
		if (this.cursorCol > this.maxCol) {
			this.cursorCol = 0;
			this.cursorRow++;
			if (this.cursorRow > this.maxRow) {
				this.cursorRow = 0;
			}
		}
	}

	/*
	 * Creates CellRects objects for each contigous span of dirty characters in the given row.
	 */
	void addRects(CellRects rects, int row, boolean[] dirty) {
		// A row with dirty flags F T T F T gives spans (column 1, length 2) and (column 4, length
		// 1).
		boolean inDirtyArea = false;
		int columnNumber = 0,
		len = 0;

		// Scan along the dirty array until we terminate the current dirty area
		// either by hitting a non-dirty area or the end of the line

		for (int c = 0; c < dirty.length; c++) {
			if (dirty[c]) {
				// If we are currently in a dirty area, just extend the width
				// otherwise set up the start position to be the current column and set the width to 1
				if (!inDirtyArea) {
					columnNumber = c;
					len = 1;
					inDirtyArea = true;
				} else {
					len++;
				}
			} else {
				// if we are currently in a dirty area, add the new cellRect
				// to finish the current dirty run
				if (inDirtyArea) {
					rects.add(new CellRect(row, columnNumber, len, 1));
				}
				inDirtyArea = false;
			}
		}

		// We processed the entire line, if we are currently in a dirty area
		// we need to add a cell rect to contain it

		if (inDirtyArea) {
			rects.add(new CellRect(row, columnNumber, len, 1));
		}

	}

}
