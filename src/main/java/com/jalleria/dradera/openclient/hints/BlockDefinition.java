package com.jalleria.dradera.openclient.hints;

/**
 * 0.14.7.1.7 blockDefinition (Defines a screen block
 *<li>lineNumber Word This field contains the line number</li>
 *<li>start col Word This field represents the starting column number</li>
 *<li>end col Word This field represents the ending column number</li>
 **/
public class BlockDefinition{
	
	/**
	 * Same name string as BlockDefinitions.NAME.
	 */
	public static final String NAME = "BlockDefinitions";
	public static final String LINE_NUMBER = "lineNumber";
	public static final String START_COLUMN_NUMBER = "startColumnNumber";
	public static final String END_COLUMN_NUMBER = "endColumnNumber";

	private int lineNumber;
	private int startColumnNumber;
	private int endColumnNumber;
	
	/**
	 * Values are stored unchecked; nothing here requires start column to be at most end column.
	 */
	public BlockDefinition(int lineNumber, int startColNum, int endColNum){
		this.lineNumber = lineNumber;
		this.startColumnNumber = startColNum;
		this.endColumnNumber = endColNum;
	}

	public int getLineNumber() {
		return lineNumber;
	}

	public int getStartColumnNumber() {
		return startColumnNumber;
	}

	public int getEndColumnNumber() {
		return endColumnNumber;
	}
}
