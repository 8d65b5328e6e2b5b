package com.jalleria.dradera.openclient.hints;

import java.util.ArrayList;

/**
 * List that silently drops null entries.
 */
public class EventResponseOutputParameters extends ArrayList<EventResponseOutputParameter> {

	public static final String NAME = "EventResponseOutputParameters";

	private static final long serialVersionUID = 1L;

	/**
	 * Adds data element to this collection. If the element, is {@code null},
	 * it is ignored, and the call returns {@code false}.
	 * 
	 * @param parameter of type {@link EventResponseOutputParameter} to add to this collection.
	 * 
	 * @return {@code true} if the element is added to the collection, and
	 * {@code false} otherwise.
	 */
	@Override
	public boolean add(final EventResponseOutputParameter parameter) {

		boolean added = false;

		// Rejecting null keeps consumers from ever seeing a null element.
		if (parameter != null) {
			added = super.add(parameter);
		}

		return added;
	}

}
