/*
 * Gives access to the decoded reason without knowing the concrete event class; it does not extend
 * IEvent.
 */
package com.jalleria.dradera.openclient.events;

import com.jalleria.dradera.openclient.enumerations.EDataReasonType;

public interface IEventWithReason {
	EDataReasonType getReason();
}
