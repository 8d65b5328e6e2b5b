/*
 * Eleven alignment callbacks, each returning an Object, so a visitor converts a field alignment
 * into its own value without testing the alignment code.
 */
package com.jalleria.dradera.openclient.hints;

public interface IFieldAlignmentVisitor
{

	public abstract Object defaultAlignment();

	public abstract Object monoAlignment();

	public abstract Object leftAlignment();

	public abstract Object rightAlignment();

	public abstract Object centerAlignment();

	public abstract Object filledAlignment();

	public abstract Object splitAlignment();

	public abstract Object omitLastAlignment();

	public abstract Object midLeftAlignment();

	public abstract Object midRightAlignment();

	public abstract Object midCenterAlignment();
}
