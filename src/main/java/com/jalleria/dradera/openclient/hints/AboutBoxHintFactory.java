package com.jalleria.dradera.openclient.hints;

/**
 *  Hint (1) "About Box" is used when the server wants to display the
 * 			autherization dialog. This contains information on the licensee, any
 *          special license features and current progress.W string in system
 *          default code block containing product and license information and a
 *          list of characteristics for this user's License Key. This info
 *          includes ProVision configuration settings. This hint is sent by
 *          Server Object in response to a request to show the ProVision About
 *          Box screen.
 *          "text" – Text associated with the About Box
 */
public class AboutBoxHintFactory extends HintWithDataFactory 
{

	AboutBoxHintFactory() {
		super(EHint.eAboutBox);
	}


	@Override
	protected IHint createHintFromExtractor(HintElementExtractor dataExtractor) throws HintFactoryException {
		// The About Box payload is a single wstring, read whole from the extractor.
		return new AboutBoxHint(dataExtractor.getWString());
	}


	@Override
	public IHint build(Object... args) throws HintFactoryException
	{
		// With no arguments, or a null array, an empty hint with text "" is returned instead of an
		// exception.
		if( null != args && 0 !=  args.length )
		{
			
		int i = 0;
		AboutBoxHint hint = null;
		try
		{
			// Only the first argument is used; a non-String value fails the cast and surfaces as
			// HintFactoryException.
			hint = new AboutBoxHint((String)args[i++]);
		}
		catch( Exception e )
		{
			throw new HintFactoryException("Failed to build "+getHint()+" Hint");
		}
		return hint; 
		}
		else
		{
			return new AboutBoxHint(); 
		}
			
	}

}
