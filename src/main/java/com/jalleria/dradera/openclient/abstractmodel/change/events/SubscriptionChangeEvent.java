/*
 * Carries a subscribe or unsubscribe request for a named event. Whether subscription paths are
 * present decides which one it is: the one-argument constructor gives a null array, which
 * isSubscribe reads as an unsubscribe.
 */
package com.jalleria.dradera.openclient.abstractmodel.change.events;

import com.jalleria.dradera.openclient.events.response.SubscriptionPath;

public class SubscriptionChangeEvent implements IChangeEvent {

	String eventName;
	SubscriptionPath[] subscriptionPaths;

	public SubscriptionChangeEvent(String eventName){
		// A null path array is what marks this as an unsubscribe.
		this(eventName, null);
	}

	public SubscriptionChangeEvent(String eventName, SubscriptionPath[] subscriptionPaths) {
		this.eventName = eventName;
		this.subscriptionPaths = subscriptionPaths;
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeEvent#accept(com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeEventVisitor)
	 */
	public void accept(IChangeEventVisitor visitor) {
		visitor.visit(this);
	}

	/**
	 * Only null means unsubscribe; an empty array still counts as a subscribe, because it is
	 * non-null.
	 */
	public boolean isSubscribe() {
		return this.subscriptionPaths != null;
	}

	public String getEventName() {
		return this.eventName;
	}

	public SubscriptionPath[] getSubscriptionPaths() {
		return this.subscriptionPaths;
	}
}
