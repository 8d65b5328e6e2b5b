package com.jalleria.dradera.openclient.abstractmodel.change.events;

/**
 * An event that indicates a single change to the card/section/window or other
 * container. It may be that the change event in if updates the state of an
 * object within the window rather than changing the reference to an object
 * itself.
 * 
 * Note that as per the visitor pattern, the each call to the accept method must
 * call the appropriate method on the visitor without trying to condense the
 * accept calls to a smaller set.
 *
 */
public interface IChangeEvent {
	/**
	 * Every implementation must call v.visit(this) in its own class, because the overload is
	 * chosen by the static type of this.
	 */
	void accept(IChangeEventVisitor v);
}
