package com.jalleria.dradera.openclient.abstractmodel;

/**
 * This class extends <code>ListBoxWithJsonOptionsProps</code> and adds the extra
 * properties associated with Range-based controls.
 */
public abstract class RangeStyleEntity extends ListBoxWithJsonOptionsProps {

    /**
     * Minimum, maximum and page increment start at -1 and the single increment starts at 1; the
     * setters accept any value without checking range or the order of the minimum and maximum.
     */
    private int maxValue = -1;
    private int minValue = -1;
    private int singleIncrement = 1;
    private int pageIncrement = -1;

    /**
     * Construct a range screen entity with JSON options properties
     *
     * @param row of the entity - 0-Based
     * @param col of the entity - 0-Based
     * @param width of the entity
     * @param height of the entity
     * @param foregroundColor effective text colour
     * @param backgroundColor effective background colour
     * @param toolTip to appear when hovering over the entity
     * @param isEnabled true if enabled to handle user input
     * @param isVisible true if entity is visible on the screen
     * @param autoComplete true if auto-complete is on
     * @param maxInputLength maximum acceptable field input length
     * @param singleClick true if a single click - false for double click to enter a field
     * @param templateName the template name
     */
    public RangeStyleEntity(int row, int col, int width, int height, IColour foregroundColor,
            IColour backgroundColor, String toolTip, boolean isEnabled, boolean isVisible, boolean autoComplete,
            int maxInputLength, boolean singleClick, String templateName) {
        super(row, col, width, height, foregroundColor, backgroundColor, toolTip, isEnabled, isVisible, autoComplete,
                maxInputLength, singleClick, templateName);
    }

    public int getMaxValue() {
        return this.maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public int getMinValue() {
        return this.minValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public int getSingleIncrement() {
        return this.singleIncrement;
    }

    public void setSingleIncrement(int singleIncrement) {
        this.singleIncrement = singleIncrement;
    }

    public int getPageIncrement() {
        return this.pageIncrement;
    }

    public void setPageIncrement(int pageIncrement) {
        this.pageIncrement = pageIncrement;
    }
}
