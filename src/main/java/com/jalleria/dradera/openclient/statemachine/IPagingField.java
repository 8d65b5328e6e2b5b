package com.jalleria.dradera.openclient.statemachine;

/**
 * A paging field carries the record number of the row it belongs to in the paging area.
 */
public interface IPagingField extends IField {

    public void setRecordNumber(int value);

    public int getRecordNumber();

    public boolean isDataOnly();

    public void setDataOnly(boolean value);

    /**
     * This brings the data-only state of the field into line with its displayed item.
     */
    public void synchronizeDataOnly();

    /**
     * Ensure that an associated Highlight field has visibility to match us
     */
    public void synchronizeHighlightItem(boolean value);

}
