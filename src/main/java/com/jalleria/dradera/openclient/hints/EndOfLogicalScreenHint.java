/*
 * Carries one logical-screen number for a hint visitor, passing itself to the visitor's visit
 * overload. The no-argument constructor leaves lsNum at 0.
 */
package com.jalleria.dradera.openclient.hints;

public class EndOfLogicalScreenHint implements IHint
{

    public static final String NAME = "EndOfLogicalScreenHint";
    
	// hint properties
    public static final String LS_NUMBER = "lsNum";

    private int lsNum;

    EndOfLogicalScreenHint() {}
    
	EndOfLogicalScreenHint(final int lsNum)
	{
	    this.lsNum = lsNum;
	}

	public int getLsNum()
	{
		return lsNum;
	}


	@Override
	public void accept(IHintVisitor p) {
		p.visit(this);
	}
	
	
}
