/*
 * Carries a field number, paging record number and display attribute for a display change,
 * exposing them through getters and handing itself to an IHint visitor.
 */
package com.jalleria.dradera.openclient.hints;

public class ChangeFieldDisplayHint implements IHint
{

    public static final String NAME = "ChangeFieldDisplayHint";
    
	public static final String FIELD_NUMBER = "fieldNum";
	public static final String PAGING_RECORD_NUMBER = "pageRecNum";
	public static final String DISPLAY_ATTRIBUTE = "displayAttribute";
	
	private int fieldNum;
	private int pageRecNum;
	private int displayAttribute;

	/**
	 * All three values stay 0; this is what the factory's no-argument build returns.
	 */
	ChangeFieldDisplayHint()
	{
	}
	
	ChangeFieldDisplayHint(int fieldNum, int pageRecNum, int displayAttribute)
	{
		this.fieldNum = fieldNum;
		this.pageRecNum = pageRecNum;
		this.displayAttribute = displayAttribute;
	}
	
	//getters
	public int getFieldNum()
	{
		return fieldNum;
	}		

	public int getPageRecNum()
	{
		return pageRecNum;
	}		

	public int getDisplayAttribute()
	{
		return displayAttribute;
	}		

	public void accept(IHintVisitor visitor)
	{
		visitor.visit(this);
	}

}
