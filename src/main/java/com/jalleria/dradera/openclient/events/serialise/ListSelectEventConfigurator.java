/*
 * Gives ListSelectEvent the listSelectEvent tag and writes its reason field as an attribute, next
 * to the widgetID attribute set by the inherited configure.
 */
package com.jalleria.dradera.openclient.events.serialise;

import com.jalleria.dradera.openclient.events.ListSelectEvent;
import com.thoughtworks.xstream.XStream;

public class ListSelectEventConfigurator extends EventWithIDConfigurator {


	final static String TAG_NAME = "listSelectEvent";
	final static String REASON = "reason";
	
	@Override
	protected void configureMore(XStream xs) {
		xs.alias(TAG_NAME, ListSelectEvent.class);
		xs.useAttributeFor(ListSelectEvent.class, REASON);
		
	}

}
