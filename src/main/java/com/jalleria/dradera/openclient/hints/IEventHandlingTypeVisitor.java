/*
 * Two void callbacks, one per event-handling type, let callers branch without comparing values.
 */
package com.jalleria.dradera.openclient.hints;

public interface IEventHandlingTypeVisitor
{
	/**
	 * For eUserServer
	 **/

	public abstract void userServer();

	/**
	 * For eReturnDefaults
	 **/

	public abstract void returnDefaults();
}
