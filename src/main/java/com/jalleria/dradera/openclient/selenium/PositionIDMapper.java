package com.jalleria.dradera.openclient.selenium;

/**
 * For widgets that do not have a Text value, the position
 * is the nearest thing. The Position property has the top and left
 * coords of the element in the screen.
 */
public class PositionIDMapper implements IIDMapper {

    /**
     * Always returns the Position element whatever the widget type, e.g. "b1" maps to
     * "dradera_b1Position".
     */
    @Override public String get(String id) {
        return PREFIX + id + "Position";
    }
}
