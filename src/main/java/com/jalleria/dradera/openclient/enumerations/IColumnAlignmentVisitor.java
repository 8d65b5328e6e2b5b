/*
 * Callbacks for left, centre and right column alignment.
 */
package com.jalleria.dradera.openclient.enumerations;

public interface IColumnAlignmentVisitor
{
	public void left();
	public void center();
	public void right();
}
