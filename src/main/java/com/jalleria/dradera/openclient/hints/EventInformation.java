package com.jalleria.dradera.openclient.hints;

import com.jalleria.dradera.openclient.abstractmodel.change.events.IEventInformation;
import com.jalleria.dradera.openclient.statemachine.IStateMachine;

/**
 * Per-event record filled in by setters while a hint is parsed, and visited by the state machine.
 */
public class EventInformation implements IEventInformation {

public static final String   NAME				= "EventInformation";
public static final String   EVENT_OBJECT_ID	= "eventObjectID";
public static final String   EVENT_HANDLING_TYPE = "eventHandlingType";

/**
 * identifies the object by its ObjectID
 */
private int eventObjectID;

/**
 * identifies the event for which this Event Information is for
 */
private IVisitablePropertyNameType eventIdentifier;

/**
 * describes the event handling type. If this field is RETURN_DEFAULTS, 
 * a default return code is provided later in this data structure. 
 */
private EEventHandlingType eventHandlingType;

/**
 * the default return code, present when the event handling type is 
 * RETURN_DEFAULTS. Its type depends on the value type sent (String, RGB, 
 * integer, etc.)
 */
private IVisitablePropertyValueType defaultReturnCode;

	/**
	 * @return the eventObjectID
	 */
	@Override
	public int getEventObjectID() {
		return eventObjectID;
	}

	/**
	 * @param eventObjectID
	 *            the eventObjectID to set
	 */
	public void setEventObjectID(int eventObjectID) {
		this.eventObjectID = eventObjectID;
	}

	/**
	 * @return the eventIdentifier
	 */
	@Override
	public IVisitablePropertyNameType getEventIdentifier() {
		return eventIdentifier;
	}

	/**
	 * @param eventIdentifier
	 *            the eventIdentifier to set
	 */
	public void setEventIdentifier(IVisitablePropertyNameType eventIdentifier) {
		this.eventIdentifier = eventIdentifier;
	}

	/**
	 * @return the eventHandlingType
	 */
	@Override
	public EEventHandlingType getEventHandlingType() {
		return eventHandlingType;
	}

	/**
	 * @param eventHandlingType
	 *            the eventHandlingType to set
	 */
	public void setEventHandlingType(EEventHandlingType eventHandlingType) {
		this.eventHandlingType = eventHandlingType;
	}

	/**
	 * @return the defaultReturnCode
	 */
	@Override
	public IVisitablePropertyValueType getDefaultReturnCode() {
		return defaultReturnCode;
	}
	
	/**
	 * @param defaultReturnCode
	 *            the defaultReturnCode to set
	 */
	public void setDefaultReturnCode(IVisitablePropertyValueType defaultReturnCode) {
		this.defaultReturnCode = defaultReturnCode;
	}

	/**
	 * Sends this record to the state machine through its visit overload.
	 */
	public void accept(IStateMachine stateMachine) {
		stateMachine.visit(this);
	}
}
