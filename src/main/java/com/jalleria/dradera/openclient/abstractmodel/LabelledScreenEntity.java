package com.jalleria.dradera.openclient.abstractmodel;

import com.jalleria.dradera.openclient.abstractmodel.change.events.FontChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeListener;
import com.jalleria.dradera.openclient.abstractmodel.change.events.LabelChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.LabelPositionChangeEvent;

import java.util.Objects;

/**
 * A base implementation for an entity that contains a label
 *
 */
public abstract class LabelledScreenEntity extends EnablableScreenEntity
        implements ILabelledScreenEntity, IFontPropertyChangeListener {

    /**
     * Listener registration on the font is lazy. This entity subscribes to the font only while it
     * has listeners of its own.
     */
    private FontProperty font;
    private String label;
    private String value;
    private ELabelPosition labelPosition;
    private boolean textBox;
    private ITextSource textSource = null;

    /**
     * Convenience constructor
     *
     * @param row             the row
     * @param col             the col
     * @param width           the width
     * @param height          the height
     * @param foregroundColor the foreground colour
     * @param backgroundColor the background colour
     * @param toolTip         the tool tip
     * @param enabled         whether this entity is enabled
     * @param visible         whether this entity is visible
     * @param font            the font
     * @param label           the label
     * @param labelPosition   the labelPosition
     * @param value           the value
     * @param templateName    the templateName
     */
    public LabelledScreenEntity(int row, int col, int width, int height,
                                IColour foregroundColor, IColour backgroundColor,
                                String toolTip, boolean enabled, boolean visible,
                                FontProperty font, String label,
                                ELabelPosition labelPosition, String value,
                                String templateName) {
        super(row, col, width, height, foregroundColor, backgroundColor, toolTip,
                enabled, visible, templateName);
        // Goes through setFont so listener wiring and the font event are handled in one place.
        this.setFont(font);
        // Null becomes "" so getLabel and reloadTextSourceLabel can call label.isEmpty() safely.
        this.label = (label != null) ? label : "";
        this.labelPosition = labelPosition;
        this.value = value;
    }
    @Override
    public void setTextSource(ITextSource source) {
         textSource = source;
    }

    @Override
    public FontProperty getFont() {
        return this.font;
    }

    @Override
    public void setFont(FontProperty font) {
        if (this.font != null) {
            // Detach from the old font first, otherwise its changes would keep firing events on
            // this entity.
            this.font.removeChangeListener(this);
        }
        this.font = font;

        if (this.font != null &&
                this.haveEventListeners()) {
            this.font.addChangeListener(this);
        }
        // Fired unconditionally, even when the same font is set again.
        this.fireFontChangeEvent();
    }

    @Override
    public String getLabel() {
        // The text source supplies the label only while the own label is empty. Its text is
        // trimmed; for example, " Name " becomes "Name".
        if (textSource != null && textSource.getText()!= null && (label == null || label.isEmpty())){
           return textSource.getText().trim();
       } else {
           return label;
       }
    }

    @Override
    public void setLabel(String label) {

        // Null is always assigned. A non-null label is skipped when equal to the current one, so
        // no event fires for a repeat value.
        if (label==null || !(label!=null && label.equals(this.label))) {
            String oldLabel = this.label;
            // A null may be stored here, unlike in the constructor. A later getLabel or
            // reloadTextSourceLabel treats it like an empty label.
            this.label = label;

            // Fire label change event
            if (((label != null && !label.equals(oldLabel)) ||
                    (oldLabel != null && !oldLabel.equals(label))) &&
                    this.haveEventListeners()) {
                this.fireChangeEvent(getLabelChangeEvent());
            }
        }

    }

    @Override
    public ELabelPosition getLabelPosition() {
        return this.labelPosition;
    }

    @Override
    public void setLabelPosition(ELabelPosition pos) {
        this.labelPosition = pos;
        if (this.haveEventListeners()) {
            this.fireChangeEvent(new LabelPositionChangeEvent(this));
        }
    }

    @Override
    public String getValue() {
        return this.value;
    }

    @Override
    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public void setTextBox(boolean state) {
        this.textBox = state;
    }

    @Override
    public boolean isTextBox() {
        return this.textBox;
    }

    @Override
    public void reloadTextSourceLabel() {
        // Only an entity whose label comes from its text source reloads. An explicit label
        // suppresses the reload and its event.
        if (textSource != null && (label == null || label.isEmpty())) {
            // The old text is captured before reload() so the event fires only when the displayed
            // label really changed.
            String oldLabel = this.getLabel();
            this.textSource.reload();
            String newLabel = this.getLabel();
            // Fire label change event
            if ((!Objects.equals(newLabel, oldLabel) && this.haveEventListeners())) {
                this.fireChangeEvent(getLabelChangeEvent());
            }
        }
    }

    @Override
    public void addChangeListener(IChangeListener listener) {
        // Subscribe to the font only on the first listener. Checking before
        // super.addChangeListener is needed because afterwards haveEventListeners is already true.
        if (!this.haveEventListeners() &&
                this.font != null) {
            this.font.addChangeListener(this);
        }
        super.addChangeListener(listener);
    }

    @Override
    public void removeChangeListener(IChangeListener listener) {
        // Unsubscribe from the font only after the last listener is removed, so the check must
        // follow the removal.
        super.removeChangeListener(listener);
        if (!this.haveEventListeners() &&
                this.font != null) {
            this.font.removeChangeListener(this);
        }
    }

    @Override
    public void changed(FontProperty fp) {
        // Font changes are relayed to this entity's own listeners as a FontChangeEvent.
        this.fireFontChangeEvent();
    }

    /**
     * Fires a change event related to fonts
     */
    void fireFontChangeEvent() {
        if (this.haveEventListeners()) {
            this.fireChangeEvent(new FontChangeEvent(this));
        }
    }

    /**
     * Gets the derivation specific label change event
     *
     * @return the label change event
     */
    protected abstract LabelChangeEvent getLabelChangeEvent();

}
