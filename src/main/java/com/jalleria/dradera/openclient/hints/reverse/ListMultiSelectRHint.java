/*
 * Carries the chosen entries of a multi-select list as a String array and, in accept, passes
 * itself to the visitor's matching visit overload; per its NAME it is encoded like a hint.
 */
package com.jalleria.dradera.openclient.hints.reverse;

public class ListMultiSelectRHint implements IRHint
{
	public static String NAME = "ListMultiSelectRHint(not a real hint but encoded like one)";
	public static String SELECTED = "selected";
	public static String VALUE = "value";
	
	String []selected;
	
	public ListMultiSelectRHint(String[] selected)
	{
		// The array is stored as given, so later changes to it show through getSelection.
		this.selected = selected;
	}
	
	public String[] getSelection()
	{
		return this.selected;
	}
	
	@Override
	public void accept(IRHintVisitor visitor) throws HintEncoderException
	{
		visitor.visit(this);

	}

}
