/*
 * Builds a push-window command with position, size, title, CSS class and template. The resize and
 * maximum-size keys are added only when they apply.
 */
package com.jalleria.dradera.openclient.events.response;

public class PushWindow extends Command {

	private static final long serialVersionUID = 1L;

	public PushWindow(final int row, final int col, final int width, final int height, final String caption,
			final boolean canResize, final int maxWidth, final int maxHeight, final String className, final String templateName,
			final String templateGroup) {
		super(PUSH_WINDOW);

		// rows and columns arrive 1-based
		put("row", dec(row));
		put("col", dec(col));
		put("width", width);
		put("height", height);
		put("title", caption);
		put("cssClassName", className);

		put("templateName", templateName);
		put("templateGroup", templateGroup);

		if (canResize) {
			put("allowResize", true);
		}

		// A maximum of zero or less is left out of the JSON.
		if (maxWidth > 0) {
			put("maxWidth", maxWidth);
		}

		if (maxHeight > 0) {
			put("maxHeight", maxHeight);
		}
	}

	/**
	 * Converts to 0-based and clamps at zero: row 1 gives 0, and 0 or a negative value also gives
	 * 0.
	 */
	int dec(final int x) {
		return Math.max(0, x - 1);
	}
}
