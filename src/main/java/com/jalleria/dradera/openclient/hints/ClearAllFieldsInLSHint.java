/*
 * Carries an LS number, a first and last field number and a paging record number, read through
 * getters or delivered to an IHint visitor.
 */
package com.jalleria.dradera.openclient.hints;

public class ClearAllFieldsInLSHint implements IHint
{

    public static final String NAME = "ClearAllFieldsInLSHint";
    
	public static final String LS_NUMBER = "lsNumber";
	public static final String FIRST_FIELD_NUMBER = "firstFieldNumber";
	public static final String LAST_FIELD_NUMBER = "lastFieldNumber";
	public static final String PAGING_RECORD_NUMBER = "pagingRecordNumber";
	
	private int lsNumber;
	/**
	 * The field range bounds are stored as given; nothing here checks that first is not greater
	 * than last.
	 */
	private int firstFieldNumber;
	private int lastFieldNumber;
	private int pagingRecordNumber;

	/**
	 * All four values default to 0 when built without arguments.
	 */
	ClearAllFieldsInLSHint()
	{
	}
	
	ClearAllFieldsInLSHint(int lsNumber, int firstFieldNumber, int lastFieldNumber, int pagingRecordNumber)
	{
		this.lsNumber = lsNumber;
		this.firstFieldNumber = firstFieldNumber;
		this.lastFieldNumber = lastFieldNumber;
		this.pagingRecordNumber = pagingRecordNumber;
	}
	
	//getters
	public int getLsNumber()
	{
		return lsNumber;
	}		

	public int getFirstFieldNumber()
	{
		return firstFieldNumber;
	}		

	public int getLastFieldNumber()
	{
		return lastFieldNumber;
	}		

	public int getPagingRecordNumber()
	{
		return pagingRecordNumber;
	}		

	public void accept(IHintVisitor visitor)
	{
		visitor.visit(this);
	}

}
