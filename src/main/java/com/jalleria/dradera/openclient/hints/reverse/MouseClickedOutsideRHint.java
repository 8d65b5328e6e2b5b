/*
 * Holds a mouse click outside any field as a screen line and column plus a double-click flag, set
 * by a package-private constructor and passed to the visitor's visit overload by accept.
 */
package com.jalleria.dradera.openclient.hints.reverse;

public class MouseClickedOutsideRHint implements IRHint
{
	
	public static final String NAME = "MouseClickedOutsideRHint";
	public static final String LINE_NUMBER = "lineNumber";
	public static final String COLUMN_NUMBER = "columnNumber";
	/**
	 * Keys built from DOUBLE_CLICK use the text "douleClick" as written here, while the getter for
	 * the flag is isDoubleClick.
	 */
	public static final String DOUBLE_CLICK = "douleClick";

	private int lineNumber;
	private int columnNumber;
	boolean douleClick;

	MouseClickedOutsideRHint()
	{
	}
	
	MouseClickedOutsideRHint(int lineNumber,int columnNumber,boolean douleClick)
	{
		this.lineNumber = lineNumber;
		this.columnNumber = columnNumber;
		this.douleClick = douleClick;
	}

	@Override
	public void accept(IRHintVisitor visitor) throws HintEncoderException
	{
		visitor.visit(this);
	}

	public int getColumnNumber()
	{
		return columnNumber;
	}

	public boolean isDoubleClick()
	{
		return douleClick;
	}

	public int getLineNumber()
	{
		return lineNumber;
	}
}
