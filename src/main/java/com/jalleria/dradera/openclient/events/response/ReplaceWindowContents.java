/*
 * Builds a command that replaces a window's contents with the given string.
 */
package com.jalleria.dradera.openclient.events.response;

public class ReplaceWindowContents extends Command {
	public ReplaceWindowContents(final String contents) {
		super(REPLACE_WINDOW_CONTENTS);
		put("contents", contents);
	}
}
