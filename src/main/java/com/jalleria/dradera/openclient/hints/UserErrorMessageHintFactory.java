/*
 * Creates UserErrorMessageHint objects from a wide string read from the hint stream, or from a
 * message supplied by the caller.
 */
package com.jalleria.dradera.openclient.hints;

public class UserErrorMessageHintFactory extends HintWithDataFactory
{
	UserErrorMessageHintFactory()
	{
		super(EHint.eUserErrorMessage);
	}
	
    @Override
    protected IHint createHintFromExtractor(HintElementExtractor extractor) throws HintFactoryException {
        return new UserErrorMessageHint(extractor.getWString());  // <-- NOTE: WString
    }


    @Override
    public IHint build(Object... args) throws HintFactoryException
    {
        // No arguments yields a hint with a null message.
        if (args == null || args.length == 0)
        {
            return new UserErrorMessageHint();
        }
        else
        {
            int i = 0;
            IHint hint = null;
            try
            {
                // Only the first argument is used, and it must be a String or null. Any other type
                // causes a ClassCastException that is rethrown as a HintFactoryException.
                hint = new UserErrorMessageHint((String)args[i++]);
            }
            catch (final Exception e)
            {
                throw new HintFactoryException("Failed to build " + getHint() + " Hint");
            }

            return hint;
        }
    }
}
