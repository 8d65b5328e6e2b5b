/*
 * Gives EmbeddedObjectEvent the embeddedObjectEvent tag and writes its eventID and pagingrec
 * fields as attributes. The inherited configure sets up the widgetID attribute first.
 */
package com.jalleria.dradera.openclient.events.serialise;

import com.jalleria.dradera.openclient.events.EmbeddedObjectEvent;
import com.thoughtworks.xstream.XStream;

public class EmbeddedObjectEventConfigurator extends EventWithIDConfigurator {


	final static String TAG_NAME="embeddedObjectEvent";
	final static String EVENT_ID = "eventID";
	/**
	 * XStream matches this against the field name, so it must spell the EmbeddedObjectEvent field
	 * exactly, lower case included.
	 */
	final static String PAGING_REC = "pagingrec";
	
	@Override
	public void configureMore(XStream xs) {
		xs.alias(TAG_NAME, EmbeddedObjectEvent.class);
		xs.useAttributeFor(EmbeddedObjectEvent.class, EVENT_ID);
		xs.useAttributeFor(EmbeddedObjectEvent.class, PAGING_REC);
	}

}
