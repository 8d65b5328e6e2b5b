package com.jalleria.product.lexicon.api;

/**
 * All base strings must be uniquely identifiable!
 * @see #getText()
 */
public interface BaseStringInterface
{
    /**
     * This is not unique - since meaning can be different in two different languages
     * @return the id of the string
     */
    public int getId();
    
    /**
     * The language of the string
     * @return the language of the string
     */
    public String getLanguage();

    /**
     * The text of the string
     * @return the text of the string
     */
    public String getText();
}
