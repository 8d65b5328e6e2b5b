/*
 * Supplies one shared ClearScreenHint for both extractor-driven and build-driven creation, since
 * the hint carries no data.
 */
package com.jalleria.dradera.openclient.hints;

/**
 *
 * Factory for a ClearScreenHint.
 */
public class ClearScreenHintFactory extends HintWithoutDataFactory
{

	ClearScreenHintFactory()
	{
		super(EHint.eClearScreen);
	}

	/**
	 * The same instance is returned on every successful request.
	 */
	final static ClearScreenHint HINT = new ClearScreenHint();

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
		// A null first argument counts as no arguments; any non-null first argument is rejected.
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
