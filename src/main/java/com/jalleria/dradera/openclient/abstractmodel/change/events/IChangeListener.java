package com.jalleria.dradera.openclient.abstractmodel.change.events;

/**
 *  Listener interface that will be given a screen change event
 * 
 *
 */
public interface IChangeListener {

	/**
	 * Receives every change as the IChangeEvent interface; callers pass an IChangeEventVisitor to
	 * accept to find the concrete type.
	 */
	public void change(IChangeEvent ev);
}
