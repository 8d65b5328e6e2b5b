/*
 * Seven void callbacks, one per execute-command type, so an implementation handles each type in
 * its own method.
 */
package com.jalleria.dradera.openclient.hints;

public interface IExecuteCommandTypeVisitor
{
	public abstract void endOfCommand();

	public abstract void executeURLOnClient();

	public abstract void printDocument();

	public abstract void controlRegister();

	public abstract void busy();

	public abstract void selectIcon();

	public abstract void countIcons();

}
