/*
 * Models a block of screen cells given by line, column, length and height, works out its inclusive
 * right and bottom edges once, and classifies how it overlaps another rectangle. CharScreenMap
 * reports its dirty spans as one-row rectangles of this type.
 */
package com.jalleria.dradera.openclient.statemachine;

public class CellRect implements ICellRect {

	int	length;
	int	height;
	int	left;
	int	top;
	int	right;
	int	bottom;

	public CellRect(int lineNumber, int columnNumber, int length, int height) {
		this.length = length;
		this.height = height;
		this.left = columnNumber;
		this.top = lineNumber;
		// Edges are inclusive: column 5 with length 3 covers columns 5 to 7, so right is 7.
		// Because the edges are fixed here and no setters exist, the rectangle never changes after
		// construction.
		this.right = this.left + this.length - 1;
		this.bottom = this.top + this.height - 1;
	}

	@Override
	public int getLeft() {
		return this.left;
	}

	@Override
	public int getTop() {
		return this.top;
	}

	@Override
	public int getRight() {
		return this.right;
	}

	@Override
	public int getBottom() {
		return this.bottom;
	}

	@Override
	public int getColumnNumber() {
		return this.left;
	}

	@Override
	public int getHeight() {
		return this.height;
	}

	@Override
	public int getLength() {
		return this.length;
	}

	@Override
	public int getLineNumber() {
		return this.top;
	}

	/**
	 * This overloads rather than overrides Object.equals, so position and size are compared only
	 * when the argument's static type is ICellRect.
	 */
	public boolean equals(ICellRect other) {
		return this.left == other.getLeft() && this.top == other.getTop() && this.length == other.getLength()
				&& this.height == other.getHeight();
	}

	@Override
	public boolean intersects(ICellRect other) {
		// Rectangles overlap unless one lies wholly past the other on some axis; touching edges
		// count as overlap because the edges are inclusive.
		boolean intersect = true;

		// check to see if the rectangles intersect

		if (this.left > other.getRight()) {
			intersect = false;
		} else if (this.top > other.getBottom()) {
			intersect = false;
		} else if (this.right < other.getLeft()) {
			intersect = false;
		} else if (this.bottom < other.getTop()) {
			intersect = false;
		}

		return intersect;
	}

	private boolean intersectsAndIsInside(ICellRect other) {
		if (!intersects(other)) {
			return false;
		}

		return this.left <= other.getLeft() && this.right >= other.getRight() && this.top <= other.getTop()
				&& this.bottom >= other.getBottom();
	}

	private boolean intersectsAndIsOutside(ICellRect other) {
		if (!intersects(other)) {
			return false;
		}

		return this.left >= other.getLeft() && this.right <= other.getRight() && this.top >= other.getTop()
				&& this.bottom <= other.getBottom();
	}

	private boolean intersectsAndIsBefore(ICellRect other) {
		if (!intersects(other)) {
			return false;
		}

		return this.left >= other.getLeft() && this.top >= other.getTop();
	}

	private boolean intersectsAndIsAfter(ICellRect other) {
		if (!intersects(other)) {
			return false;
		}

		return this.right <= other.getRight() && this.bottom <= other.getBottom();
	}

	@Override
	public int intersectState(ICellRect other) {
		// The order matters: identical rectangles also pass the inside and outside tests, and a
		// rectangle inside the other also passes the before test, so the stricter cases come
		// first. An overlap that passes none of the tests also yields 0, e.g. columns 1-10 rows
		// 5-6 against columns 3-5 rows 1-10.
		if (equals(other)) {
			return 1; // identical
		}

		if (intersectsAndIsInside(other)) {
			return 2; // other lies inside this
		}

		if (intersectsAndIsOutside(other)) {
			return 3; // this lies inside other
		}

		if (intersectsAndIsBefore(other)) {
			return 4;
		}

		if (intersectsAndIsAfter(other)) {
			return 5;
		}

		return 0; // no intersection
	}

}
