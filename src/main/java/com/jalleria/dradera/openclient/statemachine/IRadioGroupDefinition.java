/*
 * Describes one radio-button group tied to a field number, with a title, a button count, the
 * RadioButtons themselves, and flag, style, text-style and border-style values. The count is
 * stored apart from the buttons, so a caller using the setters keeps the two in step. load takes
 * an IField, and three layout queries have no setters.
 */
package com.jalleria.dradera.openclient.statemachine;

import com.jalleria.dradera.openclient.hints.EBorderStyle;
import com.jalleria.dradera.openclient.hints.RadioButtons;

/**
 * Hold information about available radiobuttons in a group
 */

public interface IRadioGroupDefinition {

    public int getFieldNumber();

    public void setFieldNumber(int value);

    public String getGroupTitle();

    public void setGroupTitle(String value);

    public int getNumberOfRadioButtons();

    public void setNumberOfRadioButtons(int value);

    public int getRadioButtonFlags();

    public void setRadioButtonFlags(int value);

    public EBorderStyle getRadioButtonGroupBorderStyle();

    public void setRadioButtonGroupBorderStyle(EBorderStyle value);

    public RadioButtons getRadioButtons();

    public void setRadioButtons(RadioButtons value);

    public int getRadioButtonStyle();

    public void setRadioButtonStyle(int value);

    public int getTextStyle();

    public void setTextStyle(int value);

    public boolean isRowFirstLayout();

    public boolean isButtonOnRight();

    public boolean isGroupBoxed();

    public void load(IField field);

}
