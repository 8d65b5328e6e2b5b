/*
 * Gives SpecialKeyEvent the specialKeyEvent tag and writes keyCode and the altKey, ctrlKey and
 * shiftKey flags as XML attributes. It implements the interface directly instead of extending
 * EventWithIDConfigurator, so it sets no widgetID attribute mapping itself.
 */
package com.jalleria.dradera.openclient.events.serialise;

import com.jalleria.dradera.openclient.enumerations.IXStreamConfigurator;
import com.jalleria.dradera.openclient.events.SpecialKeyEvent;
import com.thoughtworks.xstream.XStream;

public class SpecialKeyEventConfigurator implements IXStreamConfigurator {


	final static String TAG_NAME="specialKeyEvent";
	final static String KEY_CODE="keyCode";
	final static String ALT_KEY="altKey";
	final static String CTRL_KEY="ctrlKey";
	final static String SHIFT_KEY="shiftKey";

	public void configure(XStream xs) {
		xs.alias(TAG_NAME, SpecialKeyEvent.class);
		xs.useAttributeFor(SpecialKeyEvent.class,KEY_CODE);
		xs.useAttributeFor(SpecialKeyEvent.class,ALT_KEY);
		xs.useAttributeFor(SpecialKeyEvent.class,CTRL_KEY);
		xs.useAttributeFor(SpecialKeyEvent.class,SHIFT_KEY);
	}
}
