/*
 * Builds ClientCommandHint objects from a wide string read off an extractor, or from a String
 * argument given to build.
 */
package com.jalleria.dradera.openclient.hints;

/**
 * Factory for a ClientCommandHint.
 */
public class ClientCommandHintFactory extends HintWithDataFactory
{

	ClientCommandHintFactory()
	{
		super(EHint.eClientCommand);
	}

	/**
	 * @see HintFactory#createHintFromExtractor(HintElementExtractor)
	 */
	protected IHint createHintFromExtractor(HintElementExtractor extractor) throws HintFactoryException
	{
		// Unlike the field-data factory, a null string is passed through as is.
		return new ClientCommandHint(extractor.getWString());
	}

	/**
	* @see UniHintFactory#build(Object[])
	*/
	public IHint build(Object... args) throws HintFactoryException 
	{
		if (args == null || args.length == 0) 
		{
				return new ClientCommandHint();
		}
		else 
		{
			int i = 0;
			IHint hint = null;
			try 
			{
				// A non-String first argument fails the cast and becomes HintFactoryException;
				// null is accepted.
				hint = new ClientCommandHint(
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
