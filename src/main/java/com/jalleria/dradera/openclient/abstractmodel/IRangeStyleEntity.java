/*
 * A list box with JSON option properties that also holds an integer range: a minimum, a maximum, a
 * single step and a page step.
 */
package com.jalleria.dradera.openclient.abstractmodel;

public interface IRangeStyleEntity
        extends IListBox, IScreenEntityWithJsonOptionsProps {

    public int getMaxValue();

    public void setMaxValue(int maxValue);

    public int getMinValue();

    public void setMinValue(int minValue);

    public int getSingleIncrement();

    public void setSingleIncrement(int singleIncrement);

    public int getPageIncrement();

    public void setPageIncrement(int pageIncrement);

}
