/*
 * Gives GetPropertyReplyEvent the getPropertyReplyEvent tag and writes its value field as an
 * attribute, after the inherited configure has made widgetID an attribute.
 */
package com.jalleria.dradera.openclient.events.serialise;

import com.jalleria.dradera.openclient.events.GetPropertyReplyEvent;
import com.thoughtworks.xstream.XStream;

public class GetPropertyReplyEventConfigurator extends EventWithIDConfigurator {


	final static String TAG_NAME = "getPropertyReplyEvent";
	final static String VALUE = "value";


	@Override
	public void configureMore(XStream xs) {
		xs.alias(TAG_NAME, GetPropertyReplyEvent.class);
		xs.useAttributeFor(GetPropertyReplyEvent.class, VALUE);
	}


}
