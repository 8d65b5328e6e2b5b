/*
 * Builds a list-contents command for an id, with the rows and the start position they begin at.
 */
package com.jalleria.dradera.openclient.events.response;

public class SetListContents extends CommandWithId {
	public SetListContents(final String id, final int start, final String[] rows) {
		super(SET_LIST_COMMAND, id);
		put("start", start);
		put("rows", rows);
	}
}
