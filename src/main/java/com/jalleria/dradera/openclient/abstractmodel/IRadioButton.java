package com.jalleria.dradera.openclient.abstractmodel;

/**
 * The methods that a radio button needs to implement.
 */
public interface IRadioButton extends ILabelledScreenEntity {
    /**
     * Selection of a single button; the group tracks which button is selected.
     */
    void setSelected(boolean selected);

    boolean isSelected();
}
