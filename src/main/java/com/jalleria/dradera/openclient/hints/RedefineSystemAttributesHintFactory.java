/*
 * Creates RedefineSystemAttributesHint objects either from seven words read off a hint stream or
 * from arguments passed to build. Both paths fill the seven attribute values in the constructor's
 * order: format, field, display-only field, current field, system error message, help message,
 * user message.
 */
package com.jalleria.dradera.openclient.hints;

/**
 * A factory for creating RedefineSystemAttributesHint objects.
 */
public class RedefineSystemAttributesHintFactory extends HintWithDataFactory
{

    RedefineSystemAttributesHintFactory()
    {
        super(EHint.eRedefineSystemAttributes);
    }

    @Override
    protected IHint createHintFromExtractor(HintElementExtractor extractor) throws HintFactoryException
    {
        // Java evaluates arguments left to right, so the first word read becomes the format
        // attributes and the seventh becomes the user message attributes.
        RedefineSystemAttributesHint hint = new RedefineSystemAttributesHint(extractor.getWord(), extractor.getWord(),

                extractor.getWord(), extractor.getWord(), extractor.getWord(), extractor.getWord(), extractor.getWord());
        return hint;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.jalleria.dradera.openclient.hints.HintFactory#build(java.lang.
     * Object[])
     */
    @Override
    public IHint build(Object... args) throws HintFactoryException
    {
        // With no arguments, every attribute of the hint is zero.
        if (args == null || args.length == 0)
            return new RedefineSystemAttributesHint();
        else
        {
            int i = 0;
            IHint hint = null;
            try
            {
                // The first seven arguments must be Integers. Fewer than seven arguments, a null
                // or a non-Integer raises an exception that is reported as HintFactoryException,
                // and any extra arguments are ignored.
                hint = new RedefineSystemAttributesHint(((Integer) args[i++]).intValue(),
                        ((Integer) args[i++]).intValue(), ((Integer) args[i++]).intValue(),
                        ((Integer) args[i++]).intValue(), ((Integer) args[i++]).intValue(),
                        ((Integer) args[i++]).intValue(), ((Integer) args[i++]).intValue());
            }
            catch (Exception e)
            {
                throw new HintFactoryException("Failed to build " + getHint() + " Hint");
            }
            return hint;
        }

    }

}
