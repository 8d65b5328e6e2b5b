/*
 * Turns either four words from a hint element extractor or four Integer arguments into a
 * ClearAllFieldsInLSHint.
 */
package com.jalleria.dradera.openclient.hints;

/**
 * Factory for a ClearAllFieldsInLSHint.
 */
public class ClearAllFieldsInLSHintFactory extends HintWithDataFactory
{

	ClearAllFieldsInLSHintFactory()
	{
		super(EHint.eClearAllFieldsInLS);
	}

	/**
	 * @see HintFactory#createHintFromExtractor(HintElementExtractor)
	 */
	protected IHint createHintFromExtractor(HintElementExtractor extractor) throws HintFactoryException
	{
		//Should read LS_NUMBER, FIRST_FIELD_NUMBER, LAST_FIELD_NUMBER, PAGING_RECORD_NUMBER
		int lsNumber = extractor.getWord();
		int firstFieldNumber = extractor.getWord();
		int lastFieldNumber = extractor.getWord();
		int pagingRecordNumber = extractor.getWord();
		
		// The separate reads fix the word order as LS, first field, last field, paging record
		// before the constructor call.
		return new ClearAllFieldsInLSHint(lsNumber, firstFieldNumber, lastFieldNumber, pagingRecordNumber);
	}

	/**
	* @see UniHintFactory#build(Object[])
	*/
	public IHint build(Object... args) throws HintFactoryException 
	{
		// No arguments yields a hint with every number 0.
		if (args == null || args.length == 0) 
		{
				return new ClearAllFieldsInLSHint();
		}
		else 
		{
			int i = 0;
			IHint hint = null;
			try 
			{
				// Each of the four entries must be a non-null Integer; otherwise the cast,
				// unboxing or index failure becomes HintFactoryException.
				hint = new ClearAllFieldsInLSHint(
					(int)((Integer)args[i++]), 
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
