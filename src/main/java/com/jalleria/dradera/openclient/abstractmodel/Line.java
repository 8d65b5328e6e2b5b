package com.jalleria.dradera.openclient.abstractmodel;

import com.jalleria.dradera.openclient.abstractmodel.change.events.BorderStyleChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.FontChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeListener;
import com.jalleria.dradera.openclient.abstractmodel.change.events.LineLabelChangeEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.MaxHeightEvent;
import com.jalleria.dradera.openclient.abstractmodel.change.events.MaxWidthEvent;
import com.jalleria.dradera.openclient.hints.EBorderStyle;
import com.jalleria.dradera.openclient.hints.ECellPositioning;

/**
 *
 * A line entity
 *
 */
public class Line extends ShapeScreenEntity implements ILine, IFontPropertyChangeListener {

    /**
     * The label 
     */
    private String label;

    /**
     * The cell positioning of the label
     */
    private ECellPositioning cellPositioning;

    /**
     * The maximum width available in cells for the line to display in
     */
    Integer maxWidth;

    /**
     * The maximum height available in cells for the line to display in. Lines auto-size to 1.
     */
    Integer maxHeight;

    /**
     * Convenience constructor
     *
     * @param row the row
     * @param col the col
     * @param width the width
     * @param height the height
     * @param fg the foreground colour
     * @param bg the background colour
     * @param lineStyle the line style
     * @param labelString the label string
     * @param cellPositioning the cell positioning
     * @param enabled true iff this entity is enabled
     * @param visible true iff this entity is visible
     * @param fontProperty the font property
     */
    public Line(int row, int col, int width, int height, IColour fg, IColour bg, EBorderStyle lineStyle,
                String labelString, ECellPositioning cellPositioning,
                boolean enabled, boolean visible, FontProperty fontProperty) {
        // Lines have no tool tip, hence the empty string; the trailing 0 is passed to the
        // superclass as is.
        super(row,col, width, height, fg, bg, "", enabled, visible, lineStyle, 0);
        this.cellPositioning = cellPositioning; 
        this.label = labelString;
        
        // Set again after the super call, which already received the same values.
        super.enabled = enabled;
        super.visible = visible;
        
        // A Line always holds a font, defaulting to a new FontProperty when none is given.
        if (fontProperty == null)
            fontProperty = new FontProperty();
        
        // Assigned directly, not via setFont, so no listener is attached and no event fires during
        // construction; with no listeners yet, none is needed.
        super.font = fontProperty;
    }

    @Override
    public ECellPositioning getCellPositioning() {
        return cellPositioning;
    }

    @Override
    public void setCellPositioning(ECellPositioning cellPositioning) {
        this.cellPositioning = cellPositioning;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public void setLabel(String label) {
        // Unlike LabelledScreenEntity, an event fires on every set, even if the label is
        // unchanged.
        this.label = label;
        // Fire label change event
        if (this.haveEventListeners()) {
            this.fireChangeEvent(new LineLabelChangeEvent(this));
        }
    }

    @Override
    public Object acceptScreenVisitor(IScreenVisitor visitor) {
        return visitor.visitLine(this);
    }

    @Override
    public void setFont(FontProperty fontProperty) {
        // Detach from the old font so its later changes no longer reach this line.
        if (this.font != null)
            this.font.removeChangeListener(this);

        this.font = fontProperty;

        if (this.font != null &&
                this.haveEventListeners()) {
            this.font.addChangeListener(this);
        }
        this.fireFontChangeEvent();
    }

    @Override
    public FontProperty getFont() {
        return this.font;
    }

    @Override
    public void setBorderStyle(EBorderStyle lineStyle) {
        // Stores into the lineStyle field inherited from ShapeScreenEntity, then notifies.
        this.lineStyle = lineStyle;
        if (this.haveEventListeners()) {
            this.fireChangeEvent(new BorderStyleChangeEvent(this));
        }
    }

    @Override
    public void addChangeListener(IChangeListener listener) {
        // Font subscription starts with the first listener and must be checked before the listener
        // is added.
        if (!this.haveEventListeners() &&
                this.font != null) {
            this.font.addChangeListener(this);
        }
        super.addChangeListener(listener);
    }

    @Override
    public void removeChangeListener(IChangeListener listener) {
        super.removeChangeListener(listener);
        // Font subscription ends when the last listener is removed, so it is checked after
        // removal.
        if (!this.haveEventListeners() &&
                this.font != null) {
            this.font.removeChangeListener(this);
        }
    }

    @Override
    public void setMaxHeight(int max) {
        // Once set, the explicit value replaces the height fallback in getMaxHeight for good; it
        // cannot be cleared back to null.
        this.maxHeight = max;
        if (this.haveEventListeners()) {
            this.fireChangeEvent(new MaxHeightEvent(this,this));
        }
    }

    @Override
    public int getMaxHeight() {
        // Until setMaxHeight is called, the maximum is the line's own height. For example, a
        // height of 1 gives a maximum of 1.
        return this.maxHeight == null ?
                this.getHeight() : this.maxHeight;
    }

    @Override
    public void setMaxWidth(int max) {
        this.maxWidth = max;
        if (this.haveEventListeners()) {
            this.fireChangeEvent(new MaxWidthEvent(this,this));
        }
    }

    @Override
    public int getMaxWidth() {
        // Until setMaxWidth is called, the maximum is the line's own width. For example, a width
        // of 20 gives a maximum of 20.
        return this.maxWidth == null ?
                this.getWidth() : this.maxWidth;
    }

    @Override
    public void changed(FontProperty fp) {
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

}
