/*
 * Adds a list model, flags for remembering and restoring settings, and maximum size limits to a
 * text-type field.
 */
package com.jalleria.dradera.openclient.abstractmodel;

import com.jalleria.dradera.openclient.interfaces.IListModel;

/**
 * IListBox defines the structure of an IListBox object.
 */
public interface IListBox extends ITextTypeField, IResizeable {
    void setRememberSettings(boolean newValue);

    boolean getRememberSettings();

    void setRestoreSettings(boolean newValue);

    boolean getRestoreSettings();

    void setListModel(IListModel model);

    IListModel getListModel();

    /**
     * Takes the selected text together with the indexes of the chosen items, so several selections
     * are set in a single call.
     */
    void setMultiSelectText(String selectedText, int[] selectedIndexes);
}
