/*
 * Builds ClearDataHint objects by reading a counted list of blocks from an extractor, or from a
 * BlockDefinitions argument passed to build.
 */
package com.jalleria.dradera.openclient.hints;

/**
 * Factory for a ClearDataHint.
 */
public class ClearDataHintFactory extends HintWithDataFactory
{

	ClearDataHintFactory()
	{
		super(EHint.eClearData);
	}

	/**
	 * @see HintFactory#createHintFromExtractor(HintElementExtractor)
	 */
	protected IHint createHintFromExtractor(HintElementExtractor extractor) throws HintFactoryException
	{
		// A leading byte gives the block count; 0 produces an empty BlockDefinitions rather than
		// null.
		int numOfBlocks = extractor.getByte();
		BlockDefinitions blockDefinitions = new BlockDefinitions();
		for (int i=0; i<numOfBlocks; i++)
		{
			// Each block takes three bytes in line, start column, end column order, so a count of
			// 2 consumes six further bytes.
			int lineNumber = extractor.getByte();
			int startColumn = extractor.getByte();
			int endColumn = extractor.getByte();
			BlockDefinition blockDef = new BlockDefinition(lineNumber, startColumn, endColumn);
			blockDefinitions.add(blockDef);
		}
		
		return new ClearDataHint(blockDefinitions);
	}

	/**
	* @see UniHintFactory#build(Object[])
	*/
	public IHint build(Object... args) throws HintFactoryException 
	{
		if (args == null || args.length == 0) 
		{
				return new ClearDataHint();
		}
		else 
		{
			int i = 0;
			IHint hint = null;
			try 
			{
				// The single argument must be a BlockDefinitions; null passes the cast and gives a
				// hint holding null.
				hint = new ClearDataHint(
					(BlockDefinitions)(args[i++]));
			} 
			catch (Exception e)
			{
				throw new HintFactoryException("Failed to build "+super.getHint()+" Hint");
			}
			return hint;	
		} 
	}

}
