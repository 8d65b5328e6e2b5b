/*
 * Supplies a fixed string given at construction; reload does nothing, and both conditional reload
 * methods report false.
 */
package com.jalleria.dradera.openclient.abstractmodel;

public class StringTextSource implements ITextSource {
    String text;

    public StringTextSource(String text) {
        this.text = text;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public void reload() {
    }

    /**
     * Returns false even when the text is empty, since a fixed string has nothing to reload from.
     */
    @Override
    public boolean reloadIfEmpty() {
        return false;
    }

    @Override
    public boolean reloadIfChanged() {
        return false;
    }

}
