/*
 * Builds ChangeFieldDisplayHint objects from three words read off an extractor, or from an
 * argument list given to build.
 */
package com.jalleria.dradera.openclient.hints;

/**
 * Factory for a ChangeFieldDisplayHint.
 */
public class ChangeFieldDisplayHintFactory extends HintWithDataFactory
{

	ChangeFieldDisplayHintFactory()
	{
		super(EHint.eChangeFieldDisplay);
	}

	/**
	 * @see HintFactory#createHintFromExtractor(HintElementExtractor)
	 */
	protected IHint createHintFromExtractor(HintElementExtractor extractor) throws HintFactoryException
	{
		//Should read: (FIELD_NUMBER, PAGING_RECORD_NUMBER, DISPLAY_ATTRIBUTE)
		return new ChangeFieldDisplayHint(extractor.getWord(), extractor.getWord(), extractor.getWord());
	}

	/**
	* @see UniHintFactory#build(Object[])
	*/
	public IHint build(Object... args) throws HintFactoryException 
	{
		// Null or empty arguments give a hint with all values 0 rather than an error.
		if (args == null || args.length == 0) 
		{
				return new ChangeFieldDisplayHint();
		}
		else 
		{
			int i = 0;
			IHint hint = null;
			try 
			{
				// Needs three Integers in field, record, attribute order; missing or non-Integer
				// entries raise HintFactoryException, and extra entries are ignored.
				hint = new ChangeFieldDisplayHint(
					(int)((Integer)args[i++]), 
					(int)((Integer)args[i++]), 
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
