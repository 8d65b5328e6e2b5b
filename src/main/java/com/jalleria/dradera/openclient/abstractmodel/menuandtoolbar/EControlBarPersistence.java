package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar;

/**
 * Defines the allowed types of persistence for a control bar
 *
 */
public enum EControlBarPersistence {
	/**
	 * Any new persistence kind also needs a new method on IControlBarPersistenceVisitor.
	 */
	APPLICATION{public Object  accept (final IControlBarPersistenceVisitor t) { return t.application();}} ,
	FUNCTION{public Object  accept (final IControlBarPersistenceVisitor t) {return t.function();}} ,
	CYCLE{public Object  accept (final IControlBarPersistenceVisitor t) { return t.cycle();}} ;
	
	/**
	 * Implement visitor pattern
	 * @param t
	 * @return
	 */
	public abstract Object accept(IControlBarPersistenceVisitor t);
}
