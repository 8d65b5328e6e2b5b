package com.jalleria.dradera.openclient.abstractmodel;

/**
 *
 * An read-only label, as opposed to a user modifiable field
 *
 */
public interface IStaticText extends IEnablableScreenEntity, IFontAccessor {
    /**
     * @return the xml 'text' value, if the contents of this element
     * are not also set.
     */
    ITextSource getTextSource();

    /**
     *
     * @param textSource the {@link ITextSource}
     */
    void setTextSource(ITextSource textSource);

    /**
     *
     * @param text the new static text
     */
    void setText(String text);

    /**
     *
     * @param scaled whether the text should be scaled
     */
    void setScaled(boolean scaled);

    /**
     *
     * @return whether the text should be scaled
     */
    boolean isScaled();

    /**
     *
     * @param textBox whether the text should be a text box
     */
    void setTextBox(boolean textBox);

    /**
     *
     * @return whether the text should be a text box
     */
    boolean isTextBox();

    /**
     *
     * @param raised whether a raised border is required
     */
    void setRaised(boolean raised);

    /**
     *
     * @return whether a raised border is required
     */
    boolean isRaised();

    /**
     *
     * @param inset whether an inset border is required
     */
    void setInset(boolean inset);

    /**
     *
     * @return whether an inset border is required
     */
    boolean isInset();

    /**
     *
     * @return whether this static text has an action to perform on click
     */
    boolean hasAction();

    /**
     *
     * @param action whether this static text has an action to perform on click
     */
    void setHasAction(boolean action);

}
