/*
 * Pairs a field number with a paging record number to form one step of a field visit order.
 * FIELD_NUMBER and PAGING_RECORD_NUMBER name the two values, and both are fixed at construction.
 */
package com.jalleria.dradera.openclient.hints;

public class FieldVisitItem {
    public static final String NAME = "FieldVisitItem";
    
    public static final String FIELD_NUMBER = "fieldNumber";
    public static final String PAGING_RECORD_NUMBER = "pagingRecordNumber";
    
    private int fieldNumber;
    private int pagingRecordNumber;

    public FieldVisitItem(int fieldNum, int pagingRecordNum) {
        fieldNumber = fieldNum;
        pagingRecordNumber = pagingRecordNum;
    }
    
    public int getFieldNumber() {
        return fieldNumber;
    }
    
    public int getPagingRecordNumber() {
        return pagingRecordNumber;
    }
}
