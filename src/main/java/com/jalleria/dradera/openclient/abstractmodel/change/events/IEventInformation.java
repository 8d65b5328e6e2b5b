/*
 * Exposes an event's object id, its property-name identifier, its handling type and a default
 * return value; it only reads these values and sets none.
 */
package com.jalleria.dradera.openclient.abstractmodel.change.events;

import com.jalleria.dradera.openclient.hints.EEventHandlingType;
import com.jalleria.dradera.openclient.hints.IVisitablePropertyNameType;
import com.jalleria.dradera.openclient.hints.IVisitablePropertyValueType;

public interface IEventInformation {
	
	int getEventObjectID();
	
	IVisitablePropertyNameType  getEventIdentifier();
	
	EEventHandlingType getEventHandlingType();
	
	IVisitablePropertyValueType getDefaultReturnCode();

}
