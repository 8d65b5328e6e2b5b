/*
 * Wraps one output parameter value of an event response; the wrapped value is null when the
 * factory met an unrecognised type tag.
 */
package com.jalleria.dradera.openclient.hints;

public class EventResponseOutputParameter {

	private IVisitablePropertyValueType parameter;

	public EventResponseOutputParameter(IVisitablePropertyValueType parameter) {
		this.parameter = parameter;
	}

	/**
	 * @return the parameter
	 */
	public IVisitablePropertyValueType getParameter() {
		return parameter;
	}

}
