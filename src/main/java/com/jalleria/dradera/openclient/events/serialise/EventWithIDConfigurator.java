/*
 * A template for configurators of events that carry a widget ID. configure first makes the
 * widgetID field of EventWithID an XML attribute, then calls the subclass's configureMore for its
 * tag alias and its own attributes.
 */
package com.jalleria.dradera.openclient.events.serialise;

import com.jalleria.dradera.openclient.enumerations.IXStreamConfigurator;
import com.jalleria.dradera.openclient.events.EventWithID;
import com.thoughtworks.xstream.XStream;

public abstract class EventWithIDConfigurator implements IXStreamConfigurator {

	/**
	 * XStream matches this against a field name in EventWithID, so it must equal that field's name
	 * exactly.
	 */
	static final String WIDGET_ID="widgetID";  //widget ID is written as an attribute

	
	public void configure(XStream xs) {
		xs.useAttributeFor(EventWithID.class, WIDGET_ID);
		configureMore(xs);
	}

	protected abstract void configureMore(XStream xs);

}
