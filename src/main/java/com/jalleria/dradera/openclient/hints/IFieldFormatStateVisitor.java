package com.jalleria.dradera.openclient.hints;

import com.jalleria.dradera.openclient.statemachine.IField;

/**
 * The field is set first, then the callback for its format state is made.
 */
public interface IFieldFormatStateVisitor
{

	public abstract void setField(IField field);

	/**
	 * Called in state DEF
	 **/

	public abstract void cleanState();

	/**
	 * Called in state FLD_VISITED
	 **/

	public abstract void visitedState();

	/**
	 * Called in state INVALID
	 **/

	public abstract void invalidState();

	/**
	 * Called in state NEW
	 **/

	public abstract void deadState();

}
