/*
 * A hint with no data that only hands itself to an IHint visitor.
 */
package com.jalleria.dradera.openclient.hints;

public class ClearScreenHint implements IHint
{

    public static final String NAME = "ClearScreenHint";
    
	//constructors
	ClearScreenHint()
	{
	} 
	
	public void accept(IHintVisitor visitor)
	{
		visitor.visit(this);
	}

}
