package com.jalleria.dradera.openclient.hints;

import java.util.ArrayList;

/**
 * List of commands that silently drops null entries.
 */
public class ExecuteCommandList extends ArrayList<ExecuteCommandInfo> {
	private static final long serialVersionUID = 1L;

	/**
	 * Adds data element to this collection. If the element , is {@code null},
	 * it is ignored, and the call returns {@code false}.
	 * @param commandInfo the command info to add
	 * @return {@code true} if the element is added to the collection, and
	 * {@code false} otherwise.
	 */
	@Override
	public boolean add(final ExecuteCommandInfo commandInfo) {

		boolean added = false;

		// When null is rejected, add returns false and the list is unchanged.
		if (commandInfo != null) {
			added = super.add(commandInfo);
		}

		return added;
	}
}
