package com.jalleria.dradera.openclient.abstractmodel;

/**
 *
 * Generic supertype for text fields and text areas.
 *
 */
public interface ITextTypeField extends IAutoCompletableScreenEntity, IFontAccessor {

    /**
     * Gets the text of the text field
     *
     * @return the text of the text field
     */
    public String getText();

    /**
     * Sets the text of the text field
     *
     * @param text the text of the field
     */
    public void setText(String text);

    /**
     * @return the string that the client entered in the edit control, set of strings received from the server entry,
     *         or 0 if wide char entry.
     */
    int getAutoCompleteEntry();

    /**
     * @param autoCompleteEntry the string that the client entered in the edit control, set of strings received from the server entry,
     *                          or 0 if wide char entry.
     */
    void setAutoCompleteEntry(int autoCompleteEntry);

    /**
     * Echo character ( 0 = no echo char)
     */
    char getEchoChar();

    /**
     * Sets the echo char - whereby the text entered by the user is masked
     *
     * @param echoChar the echo char
     */
    void setEchoChar(char echoChar);

    /**
     * Sets the font property
     *
     * @param fontProperty the font property
     */
    @Override
    public void setFont(FontProperty fontProperty);

    /**
     * Returns the font last passed to setFont, which may be null.
     */
    @Override
    public FontProperty getFont();

    /**
     * Sets whether this text is rendered in a 'reverse' style
     *
     * @param reverse whether this text is rendered in a 'reverse' style
     */
    void setReverse(boolean reverse);

    /**
     * @return whether this text is rendered in a 'reverse' style
     */
    boolean isReverse();

    /**
     * Sets whether the text is drawn underlined.
     */
    void setUnderline(boolean underline);

    /**
     * Returns whether the text is drawn underlined.
     */
    public boolean isUnderline();

}
