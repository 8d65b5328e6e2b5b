/*
 * Maps a label position to a fixed camel-case string by double dispatch. convert hands this
 * visitor to the position's accept method, which calls back a matching visit method. convert then
 * casts that method's return value to String. A null position yields "midCenter", not "default".
 * The three visitUnused methods return null, so convert returns null for those positions.
 */
package com.jalleria.dradera.openclient.events.response;

import com.jalleria.dradera.openclient.abstractmodel.ELabelPosition;
import com.jalleria.dradera.openclient.abstractmodel.ILabelPositionVisitor;

/**
 * Converts from {@link com.jalleria.dradera.openclient.abstractmodel.ELabelPosition}
 * to a javascript friendly string.
 *
 */
public class IconLabelPositionToPropertyConverter implements ILabelPositionVisitor, ILabelPositionConverter {
    /**
     * These literals are the exact output values of convert, so changing one changes what every
     * caller receives for that position.
     */
    static final String
            DEFAULT = "default",
            BELOW_LEFT = "belowLeft",
            BELOW_CENTER = "belowCenter",
            BELOW_RIGHT = "belowRight",
            BOTTOM_LEFT = "bottomLeft",
            BOTTOM_CENTER = "bottomCenter",
            BOTTOM_RIGHT = "bottomRight",
            MID_LEFT = "midLeft",
            MID_CENTER = "midCenter",
            MID_RIGHT = "midRight",
            TOP_LEFT = "topLeft",
            TOP_CENTER = "topCenter",
            TOP_RIGHT = "topRight";

    @Override
    public String convert(ELabelPosition pos) {
        // no position given: centre the label
        if (pos == null) {
            return MID_CENTER;
        } else {
            // Each visit method here returns either a String constant or null, so the cast
            // succeeds for any result those methods produce.
            return (String) pos.accept(this);
        }
    }

    @Override
    public Object visitBelowCenter() {
        return BELOW_CENTER;
    }

    @Override
    public Object visitBelowLeft() {
        return BELOW_LEFT;
    }

    @Override
    public Object visitBelowRight() {
        return BELOW_RIGHT;
    }

    @Override
    public Object visitBottomCenter() {
        return BOTTOM_CENTER;
    }

    @Override
    public Object visitBottomLeft() {
        return BOTTOM_LEFT;
    }

    @Override
    public Object visitBottomRight() {
        return BOTTOM_RIGHT;
    }

    @Override
    public Object visitDefault() {
        return DEFAULT;
    }

    @Override
    public Object visitMidCenter() {
        return MID_CENTER;
    }

    @Override
    public Object visitMidLeft() {
        return MID_LEFT;
    }

    @Override
    public Object visitMidRight() {
        return MID_RIGHT;
    }

    @Override
    public Object visitTopCenter() {
        return TOP_CENTER;
    }

    @Override
    public Object visitTopLeft() {
        return TOP_LEFT;
    }

    @Override
    public Object visitTopRight() {
        return TOP_RIGHT;
    }

    /**
     * The position reaching this method has no string of its own, and convert passes the null
     * straight back to its caller.
     */
    @Override
    public Object visitUnused_1() {
        return null;
    }

    @Override
    public Object visitUnused_5() {
        return null;
    }

    @Override
    public Object visitUnused_6() {
        return null;
    }
}
