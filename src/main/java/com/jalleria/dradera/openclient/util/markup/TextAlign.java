package com.jalleria.dradera.openclient.util.markup;

/**
 * Horizontal alignment of text in markup.
 */
public enum TextAlign {
	/**
	 * Declaration order fixes each constant's ordinal, LEFT being 0.
	 */
	LEFT,
	CENTER,
	RIGHT
}
