/*
 * Base for events carrying a label alongside the timestamp; subclasses supply only accept.
 */
package com.jalleria.dradera.prof;

abstract class LabeledEvent extends BaseProfileEvent implements IEnterLeaveEvent {
	String label;
	
	public LabeledEvent(long microseconds, String label) {
		super(microseconds);
		this.label = label;
	}
	
	public String getLabel() {
		return label;
	}

}
