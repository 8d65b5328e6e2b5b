/*
 * A list type for IEvent objects that adds nothing to its NonNullArrayList base.
 */
package com.jalleria.dradera.openclient.events;

import com.jalleria.dradera.openclient.util.NonNullArrayList;

public class Events extends NonNullArrayList<IEvent> {
	
}
