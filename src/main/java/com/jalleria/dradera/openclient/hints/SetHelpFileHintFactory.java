/*
 * Builds a SetHelpFileHint holding one help file name. The name is either read from the extractor
 * or taken from the first build argument.
 */
package com.jalleria.dradera.openclient.hints;

/**
 * Factory to build a SetHelpFileHint
 */
public class SetHelpFileHintFactory extends HintWithDataFactory
{

    SetHelpFileHintFactory()
    {
        super(EHint.eSetHelpFile);
    }


    @Override
    protected IHint createHintFromExtractor(HintElementExtractor extractor) throws HintFactoryException
    {
        return new SetHelpFileHint(extractor.getBString());
    }

    // CHECKSTYLE:OFF
    /* {@inheritDoc} */
    @Override
    public IHint build(Object... args) throws HintFactoryException
    {
        if ((args == null) || (args.length == 0))
            {
                return new SetHelpFileHint();
            }
        else
            {
                int i = 0;

                try
                    {
                        // Only the first argument is used and it must be a String; a failed cast
                        // is rethrown as HintFactoryException. With no arguments, the no-argument
                        // constructor is used instead.
                        return new SetHelpFileHint((String) args[i++]);
                    }
                catch (Exception e)
                    {
                        throw new HintFactoryException("Failed to build " + getHint() + " Hint");
                    }
            }
    }
    // CHECKSTYLE:ON
}
