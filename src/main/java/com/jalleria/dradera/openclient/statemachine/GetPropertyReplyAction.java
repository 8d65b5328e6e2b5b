/*
 * Carries a property reply to a visitor. accept double-dispatches to the visitor's visit overload
 * for this type, while the getters read the widget id and value from the event and the request id
 * from the embedded object.
 */
package com.jalleria.dradera.openclient.statemachine;

import com.jalleria.dradera.openclient.abstractmodel.IEmbeddedObject;
import com.jalleria.dradera.openclient.events.GetPropertyReplyEvent;
import com.jalleria.dradera.openclient.hints.reverse.IReverseHintVariant;
import com.jalleria.dradera.openclient.hints.reverse.WstringVariant;

public class GetPropertyReplyAction implements IVisitableEventAction {

	private GetPropertyReplyEvent data;
	private IEmbeddedObject eod;

	public GetPropertyReplyAction(IEmbeddedObject eod, GetPropertyReplyEvent event) {
		this.eod = eod;
		data = event;
	}

	@Override
	public void accept(IEventActionVisitor v) throws Exception {
		v.visit(this);
	}

	public String getWidgetID() {
		return data.getWidgetID();
	}

	public long getRequestID() {
		return eod.getRequestId();
	}

	public IReverseHintVariant getValue() {
		// Wraps the raw value in a new WstringVariant on every call.
		return new WstringVariant(data.getValue());
	}

}
