/*
 * Gives ClickEvent the clickEvent tag and writes its clickType, row and value fields as XML
 * attributes. The inherited configure makes widgetID an attribute before this method runs.
 */
package com.jalleria.dradera.openclient.events.serialise;

import com.jalleria.dradera.openclient.events.ClickEvent;
import com.thoughtworks.xstream.XStream;

public class ClickEventConfigurator extends EventWithIDConfigurator {


	final static String TAG_NAME="clickEvent";
	final static String TYPE="clickType";
	final static String ROW="row";
	final static String VALUE="value";
	

	public void configureMore(XStream xs) {
		xs.alias(TAG_NAME, ClickEvent.class);
		xs.useAttributeFor(ClickEvent.class,TYPE); //clickType is an attribute
		xs.useAttributeFor(ClickEvent.class,ROW); 
		xs.useAttributeFor(ClickEvent.class,VALUE); 
	}

}
