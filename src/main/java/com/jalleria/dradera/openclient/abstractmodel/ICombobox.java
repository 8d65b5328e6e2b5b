package com.jalleria.dradera.openclient.abstractmodel;

import com.jalleria.dradera.openclient.interfaces.IListModel;

/**
 * An ICombobox is a text type field that holds a list of valid values in its list model.
 */
public interface ICombobox extends ITextTypeField
{
    public void setVisibleRows(int visibleRows);

    public int getVisibleRows();

    public void setShowBorder(boolean showBorder);

    public boolean isShowBorder();

    public void setButtonStyle(int buttonStyle);

    public int getButtonStyle();

    public void setButtonImage(String buttonImage);

    public String getButtonImage();
    
    /**
     * The list model holds the valid values; the date-field and hidden-text flags are separate
     * settings.
     */
    public void setListModel(IListModel listModel);
    
    public IListModel getListModel();
    
    public boolean isDateField();
    
    public void setDateField(boolean dateField);
    
    public boolean isHiddenText();

    public void setHiddenText(boolean hiddenText);
}
