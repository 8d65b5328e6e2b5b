package com.jalleria.dradera.openclient.hints;

/**
 * Hint to specify what key strokes it is expected that will generate particular character sequences
 * 
 */
public class KeysToCharacterSequencesHint implements IHint
{
    public static final String NAME                = "KeysToCharacterSequencesHint";
    public static final String NUMBER_OF_KEYS      = "numberOfKeys";
    public static final String CHARACTER_KEYS      = "characterKeys";

    /**
     * Defaults to 0 when the no-argument constructor is used.
     */
    private int                numberOfKeys        = 0;
    private CharacterKeys      characterKeys;

    /**
     * Constructor
     */
    KeysToCharacterSequencesHint()
    {
    }

    /**
     * Constructor
     * @param nuumberOfKeys
     * @param characterKeys
     */
    KeysToCharacterSequencesHint(final int nuumberOfKeys,  final CharacterKeys characterKeys)
    {
        // The count is stored exactly as given and is not checked against the number of entries in
        // characterKeys.
        numberOfKeys = nuumberOfKeys;
        this.characterKeys = characterKeys;
    }

    /**
     * Overrides the accept method from base class
     * 
     * @param visitor
     */
    @Override
    public void accept(final IHintVisitor visitor)
    {
        visitor.visit(this);
    }

    /**
     * Returns the character keys
     * @return
     */
    public CharacterKeys getCharacterKeys()
    {
        // Never returns null. When no map was supplied, a fresh empty map is returned on each
        // call, so changes made to it are not kept.
        return characterKeys != null ? characterKeys : new CharacterKeys();
    }

    /**
     * Returns the character keys size
     * @return
     */
    public int getNumberOfKeys()
    {
        // Reports the count read from the input, which can differ from the size of the map if keys
        // repeat.
        return numberOfKeys;
    }

}
