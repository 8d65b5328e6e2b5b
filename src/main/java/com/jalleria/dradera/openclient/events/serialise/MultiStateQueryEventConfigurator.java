/*
 * Gives MultiStateQueryEvent the multiStateQueryEvent tag and writes its reply field as an
 * attribute, after the inherited configure has done the same for widgetID.
 */
package com.jalleria.dradera.openclient.events.serialise;

import com.jalleria.dradera.openclient.events.MultiStateQueryEvent;
import com.thoughtworks.xstream.XStream;

public class MultiStateQueryEventConfigurator extends EventWithIDConfigurator {

	final static String TAG_NAME ="multiStateQueryEvent";
	final static String REPLY = "reply";
	
	
	@Override
	public void configureMore(XStream xs) {
		xs.alias(TAG_NAME, MultiStateQueryEvent.class);
		xs.useAttributeFor(MultiStateQueryEvent.class, REPLY);
		
	}

}
