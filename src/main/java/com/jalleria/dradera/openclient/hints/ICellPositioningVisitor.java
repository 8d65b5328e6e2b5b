/*
 * Seven position callbacks, each returning an Object that the implementing visitor chooses for
 * that position.
 */
package com.jalleria.dradera.openclient.hints;

public interface ICellPositioningVisitor
{

	public abstract Object middle();

	public abstract Object outside();

	public abstract Object inside();

	public abstract Object top();

	public abstract Object bottom();

	public abstract Object left();

	public abstract Object right();
}
