package com.jalleria.dradera.openclient.abstractmodel;

import com.jalleria.dradera.openclient.abstractmodel.change.events.FontChangeEvent;
import com.jalleria.dradera.openclient.hints.EBorderStyle;
import com.jalleria.dradera.openclient.hints.TextStyle;

/**
 * Subclass of {@link EnablableScreenEntity} that knows about line styles
 * and fonts.
 *
 * Lines can either be plain, raised or inset.
 */
public abstract class ShapeScreenEntity extends EnablableScreenEntity
        implements IShapeScreenEntity, IFontPropertyChangeListener,
        IFontAccessor {
    /**
     * Represents the style of the line of the shape in terms of border style
     */
    EBorderStyle lineStyle;

    /**
     * Represents the font properties of the line e.g. raised, inset
     */
    FontProperty font;

    /**
     * Constructor
     *
     * @param row
     *            -row position of shape
     * @param col
     *            -column position of shape
     * @param width
     *            -number of columns shape occupies
     * @param height
     *            -number of rows shape occupies
     * @param fg
     *            -foreground colour
     * @param bg
     *            -background colour
     * @param toolTip
     *            -tooltip
     * @param enabled
     *            -is shape enabled
     * @param visible
     *            -is shape visible
     * @param ls
     *            -line style {@link EBorderStyle}
     * @param ts
     *            -text style, see {@link TextStyle}
     */
    public ShapeScreenEntity(int row, int col, int width, int height,
            IColour fg, IColour bg, String toolTip, boolean enabled,
            boolean visible, EBorderStyle ls, int ts) {
        // Shapes pass an empty template name.
        super(row, col, width, height, fg, bg, toolTip, enabled, visible, "");
        lineStyle = ls;

        // Inset and raised are held in the font property, not in fields of their own, and are
        // seeded from the text style bits.
        font = new FontProperty();
        TextStyle t = new TextStyle(ts);
        font.setInset(t.isInset());
        font.setRaised(t.isRaised());

        // Registered at once; setFont moves this listener from the old font to a replacing
        // font, so edits to it fire events.
        font.addChangeListener(this);
    }

    /**
     * Returns border style of shape
     */
    public EBorderStyle getBorderStyle() {
        return lineStyle;
    }

    /**
     * Sets border style of shape
     *
     * @param lineStyle
     *            -the line style, see {@link EBorderStyle}
     */
    public void setBorderStyle(EBorderStyle lineStyle) {
        this.lineStyle = lineStyle;
    }

    public boolean isInset() {
        return font.isInset();
    }

    public void setInset(boolean state) {
        font.setInset(state);
    }

    public boolean isRaised() {
        return font.isRaised();
    }

    public void setRaised(boolean state) {
        font.setRaised(state);
    }

    @Override
    public abstract Object acceptScreenVisitor(
            IScreenVisitor iScreenVisitor);

    @Override
    public void changed(FontProperty fp) {
        // Events are built only when someone listens.
        if (this.haveEventListeners()) {
            fireChangeEvent(new FontChangeEvent(this));
        }
    }

    @Override
    public FontProperty getFont() {
        return font;
    }

    @Override
    public void setFont(FontProperty value) {
        if (value != this.font) {
            if (this.font != null) {
                this.font.removeChangeListener(this);
            }
            if (value != null) {
                value.addChangeListener(this);
            }
        }
        this.font = value;
    }
}
