package com.jalleria.dradera.openclient.abstractmodel;

/**
 * IMultiStateQueryOption defines the structure of an option of a multi state
 * query prompt.
 */
public interface IMultiStateQueryOption {
    /**
     * The display text and the return value are separate, so a shown label can map to a different
     * result.
     */
    String getText();

    String getReturnValue();

    void setText(String text);

    void setReturnValue(String returnValue);
}
