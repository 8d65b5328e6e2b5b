/*
 * Gives PagingAddRequestedEvent the pagingAddRequestedEvent tag and writes keyCode as an
 * attribute. It implements IXStreamConfigurator directly rather than extending
 * EventWithIDConfigurator, so it sets no widgetID mapping of its own.
 */
package com.jalleria.dradera.openclient.events.serialise;

import com.jalleria.dradera.openclient.enumerations.IXStreamConfigurator;
import com.jalleria.dradera.openclient.events.PagingAddRequestedEvent;
import com.thoughtworks.xstream.XStream;

public class PagingAddRequestedEventConfigurator  implements IXStreamConfigurator {

	final static String TAG_NAME = "pagingAddRequestedEvent";
	final static String KEY_CODE = "keyCode";

	public void configure(XStream xs) {
		xs.alias(TAG_NAME, PagingAddRequestedEvent.class);
		xs.useAttributeFor(PagingAddRequestedEvent.class, KEY_CODE);
	}
}
