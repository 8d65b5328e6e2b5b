/*
 * Carries a field change (field number, paging record number and the new text) with no setters,
 * and hands itself to an IHint visitor through accept.
 */
package com.jalleria.dradera.openclient.hints;

public class ChangeFieldDataHint implements IHint
{

    public static final String NAME = "ChangeFieldDataHint";
    
	public static final String FIELD_NUMBER = "fieldNum";
	public static final String PAGING_RECORD_NUMBER = "pageRecNum";
	public static final String NEW_FIELD_VALUE = "newFieldValue";
	
	private int fieldNum;
	private int pageRecNum;
	private String newFieldValue;

	/**
	 * Leaves both numbers at 0 and the new value null; this is what the factory's build returns
	 * when given no arguments.
	 */
	ChangeFieldDataHint()
	{
	}
	
	ChangeFieldDataHint(int fieldNum, int pageRecNum, String newFieldValue)
	{
		this.fieldNum = fieldNum;
		this.pageRecNum = pageRecNum;
		this.newFieldValue = newFieldValue;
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

	public String getNewFieldValue()
	{
		return newFieldValue;
	}		

	public void accept(IHintVisitor visitor)
	{
		visitor.visit(this);
	}

}
