/*
 * Gives EventLog the XML tag eventLog. Unlike the event configurators, it sets no attribute
 * mapping of its own.
 */
package com.jalleria.dradera.openclient.events.serialise;

import com.jalleria.dradera.openclient.enumerations.IXStreamConfigurator;
import com.jalleria.dradera.openclient.events.EventLog;
import com.thoughtworks.xstream.XStream;

public class EventLogConfigurator implements IXStreamConfigurator {


	final static String TAG_NAME="eventLog";
	
	public void configure(XStream xs) {
		xs.alias(TAG_NAME, EventLog.class);
	}

}
