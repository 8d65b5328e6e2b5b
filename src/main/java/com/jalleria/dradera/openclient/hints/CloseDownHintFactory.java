/*
 * Hands out one shared CloseDownHint for both creation paths.
 */
package com.jalleria.dradera.openclient.hints;

/**
 * Factory for a CloseDownHint.
 */
public class CloseDownHintFactory extends HintWithoutDataFactory
{

	CloseDownHintFactory()
	{
		super(EHint.eCloseDown);
	}

	/**
	 * One instance shared by createHint and build.
	 */
	final static CloseDownHint HINT = new CloseDownHint();

	/**
		* @see HintWithoutDataFactory#createHint(HintElementExtractor)
	*/
	protected IHint createHint(HintElementExtractor extractor) throws HintFactoryException
	{
		return HINT;
	}

	/**
	* @see UniHintFactory#build(Object[])
	*/
	public IHint build(Object... args) throws HintFactoryException 
	{
		IHint hint = null;
		// Accepts no arguments or a null first one, ignoring any entries after it; a non-null
		// first argument throws.
		if (args == null || args.length == 0 || args[0] == null) 
		{
			hint = HINT;
		} 
		else 
		{
			throw new HintFactoryException("Failed to build "+super.getHint()+" Hint");
		}
		return hint;			
	}

}
