package com.jalleria.dradera.openclient.hints;

/**
 * Hint that lists the events defined for one object, identified by objectID.
 */
public class EventDefinitionHint implements IHint {
	
	public static final String   NAME		= "EventDefinitionHint";
	/**
	 * Key naming the objectID field.
	 */
	public static final String   OBJECT_ID	= "objectID";
	
	/**
	 * identifies the object by its ObjectID
	 */
	private int objectID;
	
	/**
	 * the information about each event defined for the object
	 */
	private EventsCollection eventsInformation;

	/**
	 * Leaves objectID at 0 and eventsInformation null.
	 */
	EventDefinitionHint() {
	}
	
	/**
	 * Stores the given collection itself rather than a copy.
	 */
	EventDefinitionHint(final int objectID, final EventsCollection eventsInformation) {
		this.objectID = objectID;
		this.eventsInformation = eventsInformation;
	}

	/**
	 * @return the objectID
	 */
	public int getObjectID() {
		return objectID;
	}

	/**
	 * @return the eventsCollection
	 */
	public EventsCollection getEventsInformation() {
		return eventsInformation;
	}
    
    @Override
   	public void accept(IHintVisitor visitor) {
   		visitor.visit(this);
   	}
	
}
