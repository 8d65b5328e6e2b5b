package com.jalleria.dradera.openclient.statemachine;

/**
 * Wrapper for Expander menu actions.
 *
 */
public class ExpanderClickAction implements IVisitableEventAction 
{

	/**
	 * The function key.
	 */
	private int functionKey = 617;
	

	/**
	 * The tag number
	 */
	private int tagNumber;

	/**
	 * Constructor.
	 * 
	 * @param functionKey unused; the function key is always 617
	 * @param tagNumber the tag number
	 */
	
	public ExpanderClickAction( final int functionKey, final int tagNumber)
	{
		// The argument is ignored; every instance reports function key 617 whatever the caller
		// passes.
		this.functionKey = 617;
		this.tagNumber = tagNumber;
	}
	
	/**
	 * Gets the function key.
	 */
	public int getFunctionKey()
	{
		return this.functionKey ;
	}
	
	/**
	 * Returns the tag number
	 */
	public int getTagNumber() 
	{
		return tagNumber;
	}

	@Override
	public void accept(IEventActionVisitor v) throws Exception 
	{
		v.visit(this);		
	}
}
