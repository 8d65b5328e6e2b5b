/*
 * Targets of EColumnType.accept; NONE reaches none of them.
 */
package com.jalleria.dradera.openclient.enumerations;

public interface IColumnTypeVisitor
{
	public void stringColumn();
	public void numberColumn();
	public void dateColumn();
}
