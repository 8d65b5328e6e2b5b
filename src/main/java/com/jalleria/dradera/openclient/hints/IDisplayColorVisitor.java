/*
 * Nine colour callbacks, including transparent, each returning an Object so a visitor can map a
 * display colour to its own colour value.
 */
package com.jalleria.dradera.openclient.hints;

public interface IDisplayColorVisitor
{

	public abstract Object black();

	public abstract Object red();

	public abstract Object green();

	public abstract Object brown();

	public abstract Object blue();

	public abstract Object magenta();

	public abstract Object cyan();

	public abstract Object white();

	public abstract Object transparent();
}
