/*
 * Builds ChangeModeHint objects from a byte read off an extractor, or from an Integer ordinal
 * passed to build.
 */
package com.jalleria.dradera.openclient.hints;

/**
 * Factory for a ChangeModeHint.
 */
public class ChangeModeHintFactory extends HintWithDataFactory
{

	ChangeModeHintFactory()
	{
		super(EHint.eChangeMode);
	}

	/**
	 * @see HintFactory#createHintFromExtractor(HintElementExtractor)
	 */
	protected IHint createHintFromExtractor(HintElementExtractor extractor) throws HintFactoryException
	{
		// The byte goes through EMode.convert and back to an ordinal, because the hint's
		// constructor takes an ordinal index.
		EMode mode = EMode.convert(extractor.getByte());
		return new ChangeModeHint(mode.ordinal());
	}

	/**
	* @see UniHintFactory#build(Object[])
	*/
	public IHint build(Object... args) throws HintFactoryException 
	{
		if (args == null || args.length == 0) 
		{
				return new ChangeModeHint();
		}
		else 
		{
			int i = 0;
			IHint hint = null;
			try 
			{
				// The Integer is an EMode ordinal; an out-of-range one is caught and rethrown as
				// HintFactoryException.
				hint = new ChangeModeHint(
					(int)((Integer)args[i++]));
			} 
			catch (Exception e)
			{
				throw new HintFactoryException("Failed to build "+super.getHint()+" Hint");
			}
			return hint;	
		} 
	}

}
