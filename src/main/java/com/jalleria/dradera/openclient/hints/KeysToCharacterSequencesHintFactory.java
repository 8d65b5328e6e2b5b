package com.jalleria.dradera.openclient.hints;

/**
 * Factory for KeysToCharacterSequencesHint
 * 
 */
public class KeysToCharacterSequencesHintFactory extends HintWithDataFactory
{

    /**
     * Constructor
     */
    KeysToCharacterSequencesHintFactory()
    {
        // Ties this factory to the keys to character sequences hint kind.
        super(EHint.eKeysToCharacterSequences);
    }

    /**
     * Overrides the method from the base class
     * 
     * @param extractor
     * @throws HintFactoryException
     */
    @Override
    protected IHint createHintFromExtractor(final HintElementExtractor extractor) throws HintFactoryException
    {
        // Reads a byte-sized count N, followed by N pairs of a key byte and its byte-counted
        // character string.
        int numberOfKeys = extractor.getByte();
        CharacterKeys characterKeys = new CharacterKeys();
        // With a count of 0, no pairs are read and the map is empty.
        for (int i=0; i<numberOfKeys; i++)
        {
            // Both reads run before put, so the key byte is read first. A repeated key replaces
            // the earlier entry.
            characterKeys.put(extractor.getByte(), extractor.getBString());
        }
        // Builds the hint directly rather than through build.
        return new KeysToCharacterSequencesHint(numberOfKeys, characterKeys);
    }

    /**
     * Overrides the build method from the base class
     * 
     * KeysToCharacterSequences Hint only has two optional arguments - 
     * 
     * argIndex 0 - {@code int}
     * argIndex 1 - {@code CharacterKeys}
     * 
     * @param args
     * @return
     * @throws HintFactoryException
     */
    @Override
    public IHint build(final Object... args) throws HintFactoryException
    {
    	IHint hint = null;
        if (args == null || args.length == 0)
        {
            // With no arguments, the hint has a count of 0 and a null map.
            hint = new KeysToCharacterSequencesHint();
        }
        else
        {

            int argIndex = 0;
            try 
            {

                // Needs both arguments. Passing only one causes an index error, and a null count
                // fails to unbox; both are reported as HintFactoryException.
                hint = new KeysToCharacterSequencesHint(
                		(int) args[argIndex++],
                		(CharacterKeys) args[argIndex++]
                );
            }
            catch (Exception e) 
            {
                throw new HintFactoryException("Failed to build " + getHint() + " Hint");
            }
           
        }
        return hint;
    }
}
