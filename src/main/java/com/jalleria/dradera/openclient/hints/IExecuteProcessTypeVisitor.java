/*
 * Void callbacks for the synchronous and asynchronous execution choices.
 */
package com.jalleria.dradera.openclient.hints;

public interface IExecuteProcessTypeVisitor
{
	public abstract void synchronous();

	public abstract void asynchronous();

}
