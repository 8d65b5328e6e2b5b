/*
 * Gives InvokeMethodReplyEvent the invokeMethodReplyEvent tag and writes returnValue and isVoid as
 * attributes. The results collection is declared implicit, so its items appear as direct children
 * of the event element, with no wrapping results element.
 */
package com.jalleria.dradera.openclient.events.serialise;

import com.jalleria.dradera.openclient.events.InvokeMethodReplyEvent;
import com.thoughtworks.xstream.XStream;

public class InvokeMethodReplyEventConfigurator extends EventWithIDConfigurator {


	final static String TAG_NAME = "invokeMethodReplyEvent";
	final static String RETURN_VALUE = "returnValue";
	final static String IS_VOID = "isVoid";
	final static String RESULTS = "results";


	@Override
	public void configureMore(XStream xs) {
		xs.alias(TAG_NAME, InvokeMethodReplyEvent.class);
		xs.useAttributeFor(InvokeMethodReplyEvent.class, RETURN_VALUE);
		xs.useAttributeFor(InvokeMethodReplyEvent.class, IS_VOID);
		
		xs.addImplicitCollection(InvokeMethodReplyEvent.class, RESULTS);
	}


}
