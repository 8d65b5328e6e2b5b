/*
 * Builds a SetDDEServerTopicDataHint from a topic name, an item count and item strings. These are
 * either read in that order from a HintElementExtractor or supplied as build arguments.
 */
package com.jalleria.dradera.openclient.hints;

/**
 * Factory to build a SetDDEServerTopicDataHint
 */
public class SetDDEServerTopicDataHintFactory extends HintWithDataFactory
{
    SetDDEServerTopicDataHintFactory()
    {
        super(EHint.eSetDDEServerTopicData);
    }

    @Override
    protected IHint createHintFromExtractor(HintElementExtractor extractor)
             throws HintFactoryException
    {
        String topicName = extractor.getBString();
        // The count sizes the array and bounds the loop, so exactly that many strings are read
        // after the topic name. A count of zero gives an empty array.
        int numberOfItems = extractor.getWord();
        String[] itemValues = new String[numberOfItems];
        for (int i = 0; i < numberOfItems; i++)     // items Values
            {
                itemValues[i] = extractor.getWString();
        }

        return new SetDDEServerTopicDataHint(topicName , numberOfItems , itemValues);
    }

    // CHECKSTYLE:OFF
    /* {@inheritDoc} */
    @Override
    public IHint build(Object... args) throws HintFactoryException
    {
        if ((args == null) || (args.length == 0))
            {
                return new SetDDEServerTopicDataHint();
            }
        else
            {
                int i = 0;
                IHint hint = null;

                try
                    {
                        // Arguments must be a String, an Integer and a String array, in that
                        // order. A wrong type or too few arguments throws, and the catch rethrows
                        // it as HintFactoryException.
                        hint = new SetDDEServerTopicDataHint((String) args[i++], ((Integer) args[i++]).intValue(),
                              (String[]) args[i++]);
                        return hint;
                    }
                catch (Exception e)
                    {
                        throw new HintFactoryException("Failed to build " + getHint()
                                 + " Hint");
                    }
            }
    }
    // CHECKSTYLE:ON
}
