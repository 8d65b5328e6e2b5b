/*
 * Carries one EMode, NO_MODE by default, to an IHint visitor.
 */
package com.jalleria.dradera.openclient.hints;

public class ChangeModeHint implements IHint
{

    public static final String NAME = "ChangeModeHint";
    
	public static final String MODE = "mode";
	
	private EMode mode = EMode.NO_MODE;

	ChangeModeHint()
	{
	}
	
	ChangeModeHint(int modeID)
	{
		// modeID is an ordinal; a value outside 0 to values().length-1 throws
		// ArrayIndexOutOfBoundsException.
		this.mode = EMode.values()[modeID];
	}
	
	//getters
	public EMode getMode()
	{
		return mode;
	}		

	public void accept(IHintVisitor visitor)
	{
		visitor.visit(this);
	}

}
