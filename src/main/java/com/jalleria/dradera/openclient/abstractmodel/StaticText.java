package com.jalleria.dradera.openclient.abstractmodel;

import com.jalleria.dradera.openclient.abstractmodel.change.events.FontChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeListener;
import com.jalleria.dradera.openclient.abstractmodel.change.events.TextChangeEvent;

public class StaticText extends EnablableScreenEntity implements IStaticText,
        IFontPropertyChangeListener {
    /**
     * Font listener registration on this property exists only while the text has change listeners
     * of its own.
     */
    private FontProperty fontProperty;
    /**
     * Never null; setTextSource maps null to the empty source.
     */
    private ITextSource textSource = EmptyTextSource.EMPTY;
    /**
     * The scaled, raised and inset fields keep the last value so the getters still answer when the
     * font property is null; with a font they are refreshed from it.
     */
    private boolean scaled;
    private boolean raised;
    private boolean inset;
    private boolean textBox;
    private boolean hasAction;

    public StaticText() {
        this(0, 0, 0, 0, null, null, null, false, false, null);
    }

    public StaticText(int row, int col, int width, int height,
            IColour foregroundColor, IColour backgroundColor, String toolTip,
            boolean enabled, boolean visible, String templateName) {
        super(row, col, width, height, foregroundColor, backgroundColor,
                toolTip, enabled, visible, templateName);
        // Called during construction before any listener exists, so it neither registers with the
        // font nor fires an event.
        setFont(new FontProperty());
    }

    @Override
    public Object acceptScreenVisitor(IScreenVisitor iScreenVisitor) {
        return iScreenVisitor.visitStaticText(this);
    }

    public FontProperty getFont() {
        return fontProperty;
    }

    public void setFont(FontProperty fontProperty) {
        // Detaches from the old font first so it no longer reports into this text.
        if (this.fontProperty != null) {
            this.fontProperty.removeChangeListener(this);
        }

        this.fontProperty = fontProperty;

        // Registers with the new font only if listeners exist; addChangeListener registers it when
        // the first one arrives.
        if (this.fontProperty != null && haveEventListeners()) {
            this.fontProperty.addChangeListener(this);
        }

        fireFontChangeEvent();
    }

    /**
     * Return the text source for this static text field
     *
     * @return the text source
     */
    public ITextSource getTextSource() {
        return textSource;
    }

    /**
     * Set the text source for this static text field
     *
     * @param source
     *            the new text source
     */
    public void setTextSource(ITextSource source) {
        textSource = source != null ? source : EmptyTextSource.EMPTY;

        if (haveEventListeners()) {
            fireChangeEvent(new TextChangeEvent(this));
        }
    }

    /**
     * Set the content of the static text field to a simple text string.
     *
     * @param text
     *            the content of the static text
     */
    public void setText(String text) {
        // A null string still yields a StringTextSource, not the empty source.
        setTextSource(new StringTextSource(text));
    }

    /**
     * Set the scale behaviour of the font
     *
     * @param state
     *            if <code>true</code> the font scales to fill the available
     *            space
     */
    public void setScaled(boolean state) {
        if (fontProperty != null) {
            fontProperty.setScaleToFit(state);
        }

        scaled = state;
    }

    /**
     * Return the scaled behaviour of the font
     *
     * @return <code>true</code> if the font is scaled to fit the available
     *         space, <code>false</code> otherwise
     */
    public boolean isScaled() {
        if (fontProperty != null) {
            scaled = fontProperty.isScaleToFit();
        }

        return scaled;
    }

    /**
     * Return the inset behaviour of the font
     *
     * @return <code>true</code> if the font is inset, <code>false</code>
     *         otherwise
     */
    @Override
    public boolean isInset() {
        if (fontProperty != null) {
            inset = fontProperty.isInset();
        }

        return inset;
    }

    /**
     * Set the inset behaviour of the font
     *
     * @param state
     *            the new inset behaviour
     */
    @Override
    public void setInset(boolean state) {
        if (fontProperty != null) {
            fontProperty.setInset(state);
        }

        inset = state;
    }

    /**
     * Return the raised behaviour of the font
     *
     * @return <code>true</code> if the font is raised, <code>false</code>
     *         otherwise
     */
    @Override
    public boolean isRaised() {
        if (fontProperty != null) {
            raised = fontProperty.isRaised();
        }

        return raised;
    }

    /**
     * Set the raised behaviour of the font
     * 
     * @param state
     *            the new raised behaviour
     */

    @Override
    public void setRaised(boolean state) {
        if (fontProperty != null) {
            fontProperty.setRaised(state);
        }

        raised = state;
    }

    /**
     * Set whether the static text resembles an input text box.
     * 
     * @param state
     *            <code>true</code> to show an input text box
     * 
     */
    @Override
    public void setTextBox(boolean state) {
        textBox = state;

    }

    /**
     * Get whether the static text resembles an input text box.
     * 
     * @return <code>true</code> if it is a text box
     * 
     */
    @Override
    public boolean isTextBox() {
        return textBox;
    }

    /**
     * Return whether the static text has an action
     * 
     * @return <code>true</code> if the static text has an action
     */
    @Override
    public boolean hasAction() {
        return hasAction;
    }

    /**
     * Set whether the static text has an action
     * 
     * @param hasAction
     *            <code>true</code> to give the static text an action
     */
    @Override
    public void setHasAction(boolean hasAction) {
        this.hasAction = hasAction;
    }

    /**
     * Add a change listener to the static text. A <code>ChangeEvent</code> is
     * fired whenever the static text has been changed.
     * 
     * This will also register the static text as a
     * <code>IFontPropertyChangeListener</code> for the font property so it will
     * also be informed when the font properties change.
     * 
     * @param listener
     *            the change listener
     */
    public void addChangeListener(IChangeListener listener) {
        // Registers with the font only on the first listener, before it is added, so the font is
        // not listened to twice.
        if (!haveEventListeners() && fontProperty != null) {
            fontProperty.addChangeListener(this);
        }

        super.addChangeListener(listener);
    }

    /**
     * Remove a change listener from the static text.
     * 
     * Once no listeners remain, this will also deregister the static text from
     * being a <code>IFontPropertyChangeListener</code> for the font property.
     * 
     * @param listener
     *            the change listener
     */
    public void removeChangeListener(IChangeListener listener) {
        // Deregisters from the font only once the last listener is gone, checked after removal.
        super.removeChangeListener(listener);

        if (!haveEventListeners() && fontProperty != null) {
            fontProperty.removeChangeListener(this);
        }
    }

    public void changed(FontProperty fp) {
        fireFontChangeEvent();
    }

    /**
     * Fire off a font changed event. This will occur when the font has been
     * changed, either by direct alteration to the font property object or by a
     * new font being applied.
     */
    void fireFontChangeEvent() {
        if (this.haveEventListeners()) {
            fireChangeEvent(new FontChangeEvent(this));
        }
    }
}
