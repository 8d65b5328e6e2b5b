/*
 * Creates ClientToImportToolbarMenuHint objects; the extractor path reads a word and passes it to
 * getByteArray as the data length, and build takes one byte array argument.
 */
package com.jalleria.dradera.openclient.hints;

/**
 * Factory for a ClientToImportToolbarMenuHint.
 */
public class ClientToImportToolbarMenuHintFactory extends HintWithDataFactory
{

	ClientToImportToolbarMenuHintFactory()
	{
		super(EHint.eClientToImportToolbarMenu);
	}


	/**
	 * @see HintFactory#createHintFromExtractor(HintElementExtractor)
	 */
	protected IHint createHintFromExtractor(HintElementExtractor extractor) throws HintFactoryException
	{
		//Should read ToolbarMenuModelData
		return new ClientToImportToolbarMenuHint(extractor.getByteArray(extractor.getWord()));
	}


	/**
	* @see UniHintFactory#build(Object[])
	*/
	public IHint build(Object... args) throws HintFactoryException 
	{
		// No arguments give a hint with an empty array.
		if (args == null || args.length == 0) 
		{
				return new ClientToImportToolbarMenuHint();
		}
		else 
		{
			int i = 0;
			IHint hint = null;
			try 
			{
				// A null entry is accepted; a non-byte[] entry is rethrown as
				// HintFactoryException.
				hint = new ClientToImportToolbarMenuHint(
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
