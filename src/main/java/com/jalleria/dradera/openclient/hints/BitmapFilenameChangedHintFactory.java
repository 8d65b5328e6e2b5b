/*
 * Builds BitmapFilenameChangedHint objects, either by reading them from an extractor or from
 * caller-supplied arguments.
 */
package com.jalleria.dradera.openclient.hints;

/**
 * Hint (125) Bitmap filename for field changed
 *          fieldNumber  – word => The Field Ordinal
 *          pagingRecordNumber –
 *          fileName – bstring containing the filename of the bitmap 
 */
public class BitmapFilenameChangedHintFactory extends HintWithDataFactory 
{
	BitmapFilenameChangedHintFactory() {
		super(EHint.eBitmapFilenameChanged);
	}

	@Override
	protected IHint createHintFromExtractor(HintElementExtractor dataExtractor) throws HintFactoryException {

		// Java evaluates arguments left to right, so the first word read is fieldNumber, the
		// second is pagingRecordNumber, and the bstring filename comes last.
		return new BitmapFilenameChangedHint(dataExtractor.getWord(), dataExtractor.getWord(), dataExtractor.getBString());
	}

	@Override
	public IHint build(Object... args) throws HintFactoryException
	{
		if( null != args && 0 !=  args.length )
		{

			int i = 0;
			BitmapFilenameChangedHint hint = null;
			try
			{
				// This expects args[0] and args[1] as Integer and args[2] as String. A wrong type
				// or fewer than three entries throws, and the catch turns that into a
				// HintFactoryException.
				hint = new BitmapFilenameChangedHint((Integer)args[i++],(Integer)args[i++],(String)args[i++]);
			}
			catch( Exception e )
			{
				throw new HintFactoryException("Failed to build "+getHint()+" Hint");
			}
			return hint; 
		}
		else
		{
			// Null or empty args give a hint with both numbers zero and a null fileName.
			return new BitmapFilenameChangedHint(); 
		}
	}
}
