/*
 * Gives ListContentsRequestEvent the listContentsRequestEvent tag and writes start and len as
 * attributes. The inherited configure sets the widgetID attribute before configureMore runs.
 */
package com.jalleria.dradera.openclient.events.serialise;

import com.jalleria.dradera.openclient.events.ListContentsRequestEvent;
import com.thoughtworks.xstream.XStream;

public class ListContentsRequestEventConfigurator extends EventWithIDConfigurator {

	final static String TAG_NAME="listContentsRequestEvent";
	final static String START="start";
	final static String LEN="len";
	
	
	@Override
	protected void configureMore(XStream xs) {
		xs.alias(TAG_NAME, ListContentsRequestEvent.class);
		xs.useAttributeFor(ListContentsRequestEvent.class, START);
		xs.useAttributeFor(ListContentsRequestEvent.class, LEN);
	}

}
