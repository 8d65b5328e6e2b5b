/*
 * One callback per border style, each returning an Object, so an implementation maps a style to
 * its own representation without switching on values.
 */
package com.jalleria.dradera.openclient.hints;

public interface IBorderStyleVisitor
{

	public abstract Object visitDefaultStyle();

	public abstract Object visitStandardStatusField();

	public abstract Object visitStandardField();

	public abstract Object visitStandardWindow();

	public abstract Object visitPlain();

	public abstract Object visitStandardGroup();

	public abstract Object visitEvertedGroup();

	public abstract Object visitStandardButtonUp();

	public abstract Object visitStandardButtonDown();
}
