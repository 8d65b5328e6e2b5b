/*
 * Reply event holding, for one widget ID, a return value string, a list of result strings and a
 * flag that marks the reply as void. All values come from the constructor, and the factory always
 * passes a non-null list.
 */
package com.jalleria.dradera.openclient.events;

import java.util.ArrayList;

public class InvokeMethodReplyEvent extends EventWithID {
	private String returnValue;
	private ArrayList<String> results;
	private boolean isVoid;
	
	public InvokeMethodReplyEvent(String widgetid, String returnValue, ArrayList<String> results, boolean isVoid) {
		super( widgetid );
		
		this.returnValue = returnValue;
		this.results = results;
		this.isVoid = isVoid;
	}
	
	public ArrayList<String> getResults() {
		// A null list gives a fresh empty list on each call, so callers never see null. A non-null
		// list is returned as stored, so changes made through it show in this event.
		return results != null ? results : new ArrayList<String>();
	}
	
	public String getReturnValue() {
		return returnValue;
	}

	@Override
	public void accept( IEventVisitor visitor ) throws Exception {
		visitor.visit( this );
	}

	public boolean isVoid() {
		return isVoid;
	}
	
	

}
