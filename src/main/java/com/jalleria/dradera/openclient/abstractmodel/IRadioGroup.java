/*
 * Groups radio buttons under a title, with layout, button-side, boxing, style and border settings,
 * and keeps track of which button is selected.
 */
package com.jalleria.dradera.openclient.abstractmodel;

import com.jalleria.dradera.openclient.hints.EBorderStyle;

/**
 * The methods that a radio group must implement.
 */
public interface IRadioGroup extends
    IAutoCompletableScreenEntity,
    IFontAccessor {

    void setTitle(String newValue);

    String getTitle();

    void setRowFirstLayout(boolean rowFirstLayout);

    boolean isRowFirstLayout();

    void setButtonOnRight(boolean buttonOnRight);

    boolean isButtonOnRight();

    void setGroupBoxed(boolean groupBoxed);

    boolean isGroupBoxed();

    void setStyle(int newValue);

    int getStyle();

    public void setBorderStyle(EBorderStyle newValue);

    public EBorderStyle getBorderStyle();

    /**
     * Buttons are reached by index through size and get. A button can be selected either by
     * object, which returns a boolean, or by a string value.
     */
    void add(IRadioButton button, String selectedValue);

    boolean remove(IRadioButton button);

    int size();

    IRadioButton get(int index);

    IRadioButton getSelected();

    boolean setSelected(IRadioButton radioButton);

    void setSelected(String value);

    /**
     * Finds a button by its grid row and column rather than by index.
     */
    IRadioButton getRadioButtonByCoords(int row, int col);

}
