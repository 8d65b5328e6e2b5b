package com.jalleria.product.lexicon.api;

/**
 * A translation links its text in one language to one meaning.
 */
public interface TranslationInterface extends ReferencedStringInterface
{
    /**
     * A translation is the meaning of its text in a specified language.
     * @return meaning
     */
    public MeaningInterface getMeaning();
}
