package com.jalleria.dradera.openclient.abstractmodel;

/**
 * A source of text for things that need text but can have it loaded by other means
 *
 */
public interface ITextSource {
    /**
     * Gets the text
     *
     * @return the text
     */
    public String getText();

    /**
     * Reloads the text back to text
     */
    public void reload();

    /**
     * Reloads only if this text is empty
     *
     * @return whether the text necessitates reloading
     */
    public boolean reloadIfEmpty();


    /**
     * Reloads only if this text has changed
     *
     * @return whether the text necessitates reloading
     */
    public boolean reloadIfChanged();

}
