package com.jalleria.dradera.openclient.statemachine;

/**
 * A character-cell position on the screen: x is the column and y the row.
 */
public class Point {

	private final int x;
	private final int y;

	/**
	 * No range check, so negative or off-screen cells are kept as given.
	 */
	public Point(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}
}
