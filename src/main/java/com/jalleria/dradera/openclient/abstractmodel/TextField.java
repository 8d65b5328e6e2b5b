package com.jalleria.dradera.openclient.abstractmodel;

import com.jalleria.dradera.openclient.abstractmodel.change.events.TextChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.TextPasswordChangeEvent;

public class TextField extends TextScreenEntity implements ITextField {

    /**
     * fullSelect starts true; the other flags start false.
     */
    private boolean hiddenText = false;
    private boolean fullSelect = true;
    private boolean dateField = false;
    private boolean verticalScrollbar = false;

    public TextField() {
        this(0, 0, 0, 0, null, null, null, false, false, false, 0, false, null);
    }

    public TextField(int row, int col, int width, int height,
            IColour foregroundColor, IColour backgroundColor, String toolTip,
            boolean enabled, boolean visible, boolean autoComplete,
            int maxInputLength, boolean singleClick, String templateName) {
        super(row, col, width, height, foregroundColor, backgroundColor,
                toolTip, enabled, visible, autoComplete, maxInputLength,
                singleClick, templateName);
    }

    @Override
    public Object acceptScreenVisitor(IScreenVisitor iScreenVisitor) {
        return iScreenVisitor.visitTextField(this);
    }

    public boolean isHiddenText() {
        return hiddenText;
    }

    /**
     * Fires the password event only when the value actually flips, so repeated calls stay silent.
     */
    public void setHiddenText(boolean set) {
        final boolean changed = (hiddenText != set);
        if (changed) {
            this.hiddenText = set;
            if (this.haveEventListeners()) {
                fireChangeEvent(new TextPasswordChangeEvent(this));
            }
        }
    }

    /**
     * Sets the full select mode for the text field.
     * 
     * @param state
     *            the new textfield full select status
     */
    @Override
    public void setFullSelect(boolean state) {
        fullSelect = state;
    }

    /**
     * Returns the full select mode for the text field.
     * 
     * @return the current full select status of the textfield
     */
    @Override
    public boolean isFullSelect() {
        return fullSelect;
    }

    /**
     * Returns whether the field has a vertical scroll bar
     * 
     * @return <code>true</code> if field scrolls vertically
     */
    @Override
    public boolean isVerticalScrollbarOn() {
        return verticalScrollbar;
    }

    /**
     * Sets whether the field has a vertical scroll bar
     * 
     * @param set
     *            <code>true</code> if field scrolls vertically
     */
    @Override
    public void setVerticalScrollbarOn(boolean set) {
        verticalScrollbar = set;
    }

    /**
     * This method is called to generate the <code>TextChangeEvent</code> that
     * should be issued for a specific subclass.
     * 
     * @return an instance of the relevant <code>TextChangeEvent</code> for this
     *         specific implementation type
     */
    @Override
    protected TextChangeEvent getTextChangeEvent() {
        // Plain text fields use the base text event; other subclasses supply their own type.
        return new TextChangeEvent(this);
    }

    /**
     * Determine whether this text field represents a date.
     * 
     * @return <code>true</code> if this text field represents a date.
     */
    public boolean isDateField() {
        return dateField;
    }

    /**
     * Set whether this text field represents a date.
     * 
     * @param dateField
     *            <code>true</code> if this text field represents a date
     */
    public void setDateField(boolean dateField) {
        this.dateField = dateField;
    }
}
