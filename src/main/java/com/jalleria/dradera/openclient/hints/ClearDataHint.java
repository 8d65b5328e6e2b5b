/*
 * Wraps a BlockDefinitions collection of line and column ranges and passes itself to an IHint
 * visitor.
 */
package com.jalleria.dradera.openclient.hints;

public class ClearDataHint implements IHint
{

    public static final String NAME = "ClearDataHint";
    
	private BlockDefinitions blockDefinitions;
	
	/**
	 * Leaves blockDefinitions null.
	 */
	ClearDataHint()
	{
	}
	
	ClearDataHint(BlockDefinitions blockDefinitions)
	{
		this.blockDefinitions = blockDefinitions;
	}
	
	//getters
	public BlockDefinitions getBlockDefinitions()
	{
		return blockDefinitions;
	}

	public void accept(IHintVisitor visitor)
	{
		visitor.visit(this);
	}

}
