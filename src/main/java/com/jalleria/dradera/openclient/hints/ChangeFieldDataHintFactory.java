/*
 * Creates ChangeFieldDataHint objects either by reading them from a hint element extractor or from
 * a loose argument list passed to build.
 */
package com.jalleria.dradera.openclient.hints;

/**
 * Factory for a ChangeFieldDataHint.
 */
public class ChangeFieldDataHintFactory extends HintWithDataFactory
{

	ChangeFieldDataHintFactory()
	{
		super(EHint.eChangeFieldData);
	}

	/**
	 * @see HintFactory#createHintFromExtractor(HintElementExtractor)
	 */
	protected IHint createHintFromExtractor(HintElementExtractor extractor) throws HintFactoryException
	{
		// Order matters: two words (field, then paging record) are read before the wide string.
		int fieldNum = extractor.getWord();
		int pageRecNum = extractor.getWord();
		String newFieldValue = extractor.getWString();
		// A missing string becomes empty, so hints from this path never carry null.
		if (newFieldValue == null)
		{
			newFieldValue = "";
		}
		return new ChangeFieldDataHint(fieldNum, pageRecNum, newFieldValue);
	}

	/**
	* @see UniHintFactory#build(Object[])
	*/
	public IHint build(Object... args) throws HintFactoryException 
	{
		if (args == null || args.length == 0) 
		{
				return new ChangeFieldDataHint();
		}
		else 
		{
			int i = 0;
			IHint hint = null;
			try 
			{
				// Expects Integer, Integer, String in that order; a wrong type, a null number or
				// too few entries is rethrown as HintFactoryException.
				hint = new ChangeFieldDataHint(
					(int)((Integer)args[i++]), 
					(int)((Integer)args[i++]), 
					(String)args[i++]);
			} 
			catch (Exception e)
			{
				throw new HintFactoryException("Failed to build "+super.getHint()+" Hint");
			}
			return hint;	
		} 
	}


}
