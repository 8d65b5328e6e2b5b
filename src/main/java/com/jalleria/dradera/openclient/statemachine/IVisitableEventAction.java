package com.jalleria.dradera.openclient.statemachine;

/**
 * Accepting a visitor may throw any Exception raised by that visitor.
 */
public interface IVisitableEventAction {

	/**
	 * @param visitor
	 *            to be accepted.
	 * @throws Exception
	 *             from within.
	 */
	void accept(final IEventActionVisitor visitor) throws Exception;

}
