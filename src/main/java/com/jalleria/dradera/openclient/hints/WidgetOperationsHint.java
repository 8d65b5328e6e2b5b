/*
 * Holds the four values of a widget-operations hint: field number, paging record number, an
 * operation flag and a widget attribute. Its factory fills it from the wire or from build
 * arguments, and accept passes it to a visitor's visit overload.
 */
package com.jalleria.dradera.openclient.hints;

public class WidgetOperationsHint implements IHint
{
    /**
     * NAME and the four field-name strings name the hint and its values.
     */
    public static final String NAME = "WidgetOperationsHint";
    public static final String FIELD_NUMBER = "fieldNumber";
    public static final String PAGING_RECORD_NUMBER = "pagingRecordNumber";
    public static final String OPERATION = "operation";
    public static final String WIDGET_ATTRIBUTE = "widgetAttribute";

    private int fieldNumber;
    private int pagingRecordNumber;
    private boolean operation;
    private int widgetAttribute;

    /**
     * Used when build gets no arguments: all ints stay 0 and operation stays false.
     */
    WidgetOperationsHint()
    {

    }

    WidgetOperationsHint(int fieldNumber, int pagingRecordNumber, boolean operation,
        int widgetAttribute)
    {
        this.fieldNumber = fieldNumber;
        this.pagingRecordNumber = pagingRecordNumber;
        this.operation = operation;
        this.widgetAttribute = widgetAttribute;
    }

    public boolean getOperation()
    {
        return operation;
    }

    public int getFieldNumber()
    {
        return fieldNumber;
    }

    public int getPagingRecordNumber()
    {
        return pagingRecordNumber;
    }

    public int getWidgetAttribute()
    {
        return widgetAttribute;
    }

    @Override
    public void accept(IHintVisitor visitor)
    {
        visitor.visit(this);
    }

}
