/*
 * Decodes or builds RequestDDEItemDataHint, reading a counted list of item names from the wire.
 */
package com.jalleria.dradera.openclient.hints;

public class RequestDDEItemDataHintFactory extends HintWithDataFactory {

    RequestDDEItemDataHintFactory() {
        super(EHint.eRequestDDEItemData);
    }

    @Override
    protected IHint createHintFromExtractor(HintElementExtractor extractor)
                                                                           throws HintFactoryException {
        String serviceName = extractor.getBString();
        String topicName = extractor.getBString();
        // Service and topic strings come first, then two words: the request identifier and the
        // item count.
        int requestIdentifierForReturnedData = extractor.getWord();
        int numberOfItems = extractor.getWord();
        // The array is sized from the count just read. A count of zero yields an empty array and
        // no further reads; a count of 3 reads exactly three more strings.
        String[] itemNames = new String[numberOfItems];
        for (int i = 0; i < numberOfItems; i++) {
            itemNames[i] = extractor.getBString();
        }

        return new RequestDDEItemDataHint(serviceName, topicName,
                requestIdentifierForReturnedData, numberOfItems, itemNames);
    }

    @Override
    public IHint build(Object... args) throws HintFactoryException {
        IHint hint;

        if (args == null || args.length == 0) {
            hint = new RequestDDEItemDataHint();
        } else {
            // Positional arguments are (String, String, int, int, String[]), and the count is not
            // derived from the array. Any cast or index failure becomes HintFactoryException.
            int i = 0;
            hint = null;
            try {
                hint = new RequestDDEItemDataHint((String) args[i++],
                        (String) args[i++], (int) args[i++], (int) args[i++],
                        (String[]) args[i++]);
            } catch (Exception e) {
                throw new HintFactoryException("Failed to build "
                        + getHint() + " Hint");
            }
        }

        return hint;
    }
}
