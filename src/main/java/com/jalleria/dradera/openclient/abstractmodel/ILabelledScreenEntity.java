package com.jalleria.dradera.openclient.abstractmodel;

/**
 * ILabelledScreenEntity interface: used to define the structure of
 * screen entities: e.g. ICheckbox, IRadioButton, etc
 */
public interface ILabelledScreenEntity extends
        IEnablableScreenEntity, IFontAccessor {
    /**
     * Label, position and value are held separately, so the displayed label may differ from the
     * field value.
     */
    void setLabel(String newValue);

    String getLabel();

    void setLabelPosition(ELabelPosition newValue);

    ELabelPosition getLabelPosition();

    void setValue(String newValue);

    String getValue();

    void setTextBox(boolean newValue);

    boolean isTextBox();

    /**
     * Meant to be called after the text source changes so the label is reloaded from it.
     */
    void reloadTextSourceLabel();

    void setTextSource(ITextSource source);
}
