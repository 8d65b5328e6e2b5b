/*
 * Gives ReturnEvent the returnEvent tag name and adds no attribute mappings or converters of its
 * own.
 */
package com.jalleria.dradera.openclient.events.serialise;

import com.jalleria.dradera.openclient.enumerations.IXStreamConfigurator;
import com.jalleria.dradera.openclient.events.ReturnEvent;
import com.thoughtworks.xstream.XStream;

public class ReturnEventConfigurator implements IXStreamConfigurator {

	
	final static String TAG_NAME="returnEvent";
	
	public void configure(XStream xs) {
		xs.alias(TAG_NAME, ReturnEvent.class);
	}

}
