/*
 * Gives MenuEvent the menuEvent tag and writes actionName as an attribute. The widgetID attribute
 * comes from the inherited configure.
 */
package com.jalleria.dradera.openclient.events.serialise;

import com.jalleria.dradera.openclient.events.MenuEvent;
import com.thoughtworks.xstream.XStream;

public class MenuEventConfigurator extends EventWithIDConfigurator {

	final static String TAG_NAME="menuEvent";
	final static String ACTION_NAME="actionName";
	
	
	@Override
	public void configureMore(XStream xs) {
		xs.alias(TAG_NAME, MenuEvent.class);
		xs.useAttributeFor(MenuEvent.class, ACTION_NAME);

	}

}
