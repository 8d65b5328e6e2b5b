/*
 * Wraps an embedded-object event together with the object it belongs to. The widget ID, event ID
 * and paging record come from the event, while the request ID and tag number come from the object.
 * The event's string parameters are turned into a variant list once, at construction.
 */
package com.jalleria.dradera.openclient.statemachine;

import com.jalleria.dradera.openclient.abstractmodel.IEmbeddedObject;
import com.jalleria.dradera.openclient.events.EmbeddedObjectEvent;
import com.jalleria.dradera.openclient.hints.reverse.ReverseHintVariantList;
import com.jalleria.dradera.openclient.hints.reverse.WstringVariant;

public class EmbeddedObjectAction implements IVisitableEventAction
{
	private EmbeddedObjectEvent data;
	private ReverseHintVariantList parameters = null;
	private IEmbeddedObject eod;

	public EmbeddedObjectAction(IEmbeddedObject eod, EmbeddedObjectEvent event)
	{
		this.eod = eod;
		this.data = event;
		parameters = new ReverseHintVariantList();
		// Each parameter becomes one WstringVariant in the same order, built here once, so
		// getParameters returns this list rather than rereading the event.
		for (String value : data.getParameters())
		{
			String s = value.toString();
			parameters.add(new WstringVariant(s));
		}
	}

	@Override
	public void accept(IEventActionVisitor v) throws Exception 
	{
		v.visit(this);		
	}
	public String getWidgetID() {
		return this.data.getWidgetID();
	}
	public long getEventID() {
		return this.data.getEventID();
	}
	public long getPagingRecordNumber() {
		return this.data.getPagingRec();
	}
	public ReverseHintVariantList getParameters() {
		return this.parameters;
	}
	
	/**
	 * Request ID and tag number are read from the embedded object on each call, not cached.
	 */
	public long getRequestID()
	{
		return this.eod.getRequestId();
	}
	
	/**
	 * Gets the tag number of the embedded object.
	 */
	public int getTagNumber()
	{
		return this.eod.getTagNumber();
	}
	
}
