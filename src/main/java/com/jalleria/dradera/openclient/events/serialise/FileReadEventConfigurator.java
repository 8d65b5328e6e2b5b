/*
 * Gives FileReadEvent the fileReadEvent tag and writes its button field as an attribute. It does
 * not extend EventWithIDConfigurator, so it sets no widgetID mapping itself.
 */
package com.jalleria.dradera.openclient.events.serialise;

import com.jalleria.dradera.openclient.enumerations.IXStreamConfigurator;
import com.jalleria.dradera.openclient.events.FileReadEvent;
import com.thoughtworks.xstream.XStream;

public class FileReadEventConfigurator implements IXStreamConfigurator {


	final static String TAG_NAME="fileReadEvent";
	final static String BUTTON="button";
	
	public void configure(XStream xs) {
		xs.alias(TAG_NAME, FileReadEvent.class);
		xs.useAttributeFor(FileReadEvent.class, BUTTON);
	}
}
