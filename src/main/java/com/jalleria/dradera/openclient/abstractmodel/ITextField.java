package com.jalleria.dradera.openclient.abstractmodel;

/**
 *
 * Text field interface wrapper
 *
 */
public interface ITextField extends ITextTypeField {
    /**
     *
     * @return true iff text is masked
     */
    public boolean isHiddenText();

    /**
     *
     * @return true iff this text field is designed to hold a date
     */
    boolean isDateField();

    /**
     *
     * @param dateField a flag indicating whether this text field is designed to hold a date
     */
    void setDateField(boolean dateField);


    /**
     *
     * @param hiddenText true iff text is to be masked
     */
    public void setHiddenText(boolean hiddenText);

    /**
     *
     * @param fullSelect true iff full text is selected upon focus gained
     */
    void setFullSelect(boolean fullSelect);

    /**
     *
     * @return true iff full text is selected upon focus gained
     */
    boolean isFullSelect();

    /**
     *
     * @return true iff a vertical scrollbar is required
     */
    boolean isVerticalScrollbarOn();

    /**
     *
     * @param verticalScrollbarOn true iff a vertical scrollbar is required
     */
    void setVerticalScrollbarOn(boolean verticalScrollbarOn);
}
