/*
 * Builds ClientToImportLargeToolbarHint objects from an extractor, passing a word read first as
 * the length to getByteArray, or from a byte array argument given to build.
 */
package com.jalleria.dradera.openclient.hints;

/**
 * Factory for a ClientToImportLargeToolbarHint.
 */
public class ClientToImportLargeToolbarHintFactory extends HintWithDataFactory
{

	ClientToImportLargeToolbarHintFactory()
	{
		super(EHint.eClientToImportLargeToolbar);
	}


	/**
	 * @see HintFactory#createHintFromExtractor(HintElementExtractor)
	 */
	protected IHint createHintFromExtractor(HintElementExtractor extractor) throws HintFactoryException
	{
		//Should read largeToolbarData
		return new ClientToImportLargeToolbarHint(extractor.getByteArray(extractor.getWord()));
	}

	/**
	* @see UniHintFactory#build(Object[])
	*/
	public IHint build(Object... args) throws HintFactoryException 
	{
		// No arguments give a hint holding an empty array.
		if (args == null || args.length == 0) 
		{
				return new ClientToImportLargeToolbarHint();
		}
		else 
		{
			int i = 0;
			IHint hint = null;
			try 
			{
				// The argument must be a byte[]; null is allowed and becomes an empty array in the
				// hint.
				hint = new ClientToImportLargeToolbarHint(
					(byte[])args[i++]);
			} 
			catch (Exception e)
			{
				throw new HintFactoryException("Failed to build "+super.getHint()+" Hint");
			}
			return hint;	
		} 
	}

}
