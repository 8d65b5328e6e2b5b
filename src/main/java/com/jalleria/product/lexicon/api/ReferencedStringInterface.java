/*
 * A base string that also leads back to the lexicon string it belongs to.
 */
package com.jalleria.product.lexicon.api;

public interface ReferencedStringInterface extends BaseStringInterface
{
    public LexiconStringInterface getLexiconString();
}
