/*
 * Event carrying the data sent from a widget plus the reason it was sent. The integer reason is
 * decoded into EDataReasonType once, in the constructor, so getReason returns the decoded value.
 */
package com.jalleria.dradera.openclient.events;

import com.jalleria.dradera.openclient.enumerations.EDataReasonType;

public class FieldDataEvent extends EventWithID implements IEventWithReason {
	String widgetData;
	EDataReasonType reason;
	
	public FieldDataEvent(String widgetID, String widgetData, int reason) {
		super(widgetID);
		this.widgetData = widgetData;
		this.reason = EDataReasonType.decode( reason );
	}
	
	@Override
	public void accept(IEventVisitor visitor) throws Exception {
		visitor.visit(this);
	}
	
	public String getWidgetData() {
		return widgetData;
	}

	@Override
	public EDataReasonType getReason() {
		return reason;
	}
}
