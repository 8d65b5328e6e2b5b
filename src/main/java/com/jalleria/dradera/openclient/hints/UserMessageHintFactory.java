/*
 * Creates UserMessageHint objects, either by reading the delay, text and pane number from the hint
 * stream or from three arguments supplied by the caller.
 */
package com.jalleria.dradera.openclient.hints;

public class UserMessageHintFactory extends HintWithDataFactory
{
	UserMessageHintFactory()
	{
		super(EHint.eUserMessage);
	}
	
    @Override
    protected IHint createHintFromExtractor(HintElementExtractor extractor) throws HintFactoryException {
        //  First element: messageDelay
        int messageDelay = extractor.getByte();

        //  Second element: message text
        String message = extractor.getWString();

        //  Third element: paneNum
        int paneNumber = 0;
        // The pane byte is read only when the session supports protocol 6.66; for older sessions
        // no byte is consumed and the pane stays 0.
        if (extractor.getSessionInfo().isProtocolSupportedAtVersion(6,66)) {
            paneNumber = extractor.getByte();
        }

        return new UserMessageHint(messageDelay, message, paneNumber);
    }


    @Override
    public IHint build(Object... args) throws HintFactoryException
    {
        if (args == null || args.length == 0)
        {
            return new UserMessageHint();
        }
        else
        {
            int i = 0;
            IHint hint = null;
            try
            {
                // The arguments must be an Integer delay, a String text and an Integer pane, in
                // that order. Fewer than three arguments, or a wrong type, raises an exception
                // that is rethrown as a HintFactoryException.
                hint = new UserMessageHint(
                        ((Integer)args[i++]).intValue(),
                        (String)args[i++],
                        ((Integer)args[i++]).intValue()
                );
            }
            catch (final Exception e)
            {
                throw new HintFactoryException("Failed to build " + getHint() + " Hint");
            }

            return hint;
        }
    }
}
