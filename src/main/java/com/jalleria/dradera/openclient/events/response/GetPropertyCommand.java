/*
 * A command that asks the embedded object for a property value. It uses the object's descriptor id
 * as the command id and adds the requested property id.
 */
package com.jalleria.dradera.openclient.events.response;

import com.jalleria.dradera.openclient.abstractmodel.change.events.GetPropertyEvent;

public class GetPropertyCommand extends CommandWithId {
	final static String PROPERTY_ID = "propertyId";
	
	public GetPropertyCommand(GetPropertyEvent ev) {
		super(EMBEDDED_OBJECT_GET_PROPERTY, ev.getEmbeddedObjectDescriptor().getId());
		this.put(PROPERTY_ID, ev.getPropertyID());
	}

}
