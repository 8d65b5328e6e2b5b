/*
 * Data-free hint that only dispatches itself to an IHint visitor.
 */
package com.jalleria.dradera.openclient.hints;

public class CloseDownHint implements IHint 
{
    public static final String NAME = "CloseDownHint";
    
	//constructors
	CloseDownHint()
	{
	}	

	public void accept(IHintVisitor visitor)
	{
		visitor.visit(this);
	}

}
