package com.jalleria.dradera.openclient.hints;

import java.util.ArrayList;

/**
 * List of event records that silently drops null entries.
 */
public class EventsCollection extends ArrayList<EventInformation> {
	private static final long serialVersionUID = 1L;

	/**
	 * Adds data element to this collection. If the element , is {@code null},
	 * it is ignored, and the call returns {@code false}.
	 * @param eventInfo the event information to add
	 * @return {@code true} if the element is added to the collection, and
	 * {@code false} otherwise.
	 */
	@Override
	public boolean add(final EventInformation eventInfo) {

		boolean added = false;

		// When null is rejected, add returns false and the list is unchanged.
		if (eventInfo != null) {
			added = super.add(eventInfo);
		}

		return added;
	}
}
