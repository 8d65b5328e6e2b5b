/*
 * Holds an int property value for the visitor-based property value model, reporting itself as a
 * byte and as boolean-compatible when it is 0 or 1.
 */
package com.jalleria.dradera.openclient.hints;

import com.jalleria.dradera.openclient.abstractmodel.visitors.VisitablePropertyValueType;

public class BytePropertyValue extends VisitablePropertyValueType
{
    public static final String NAME = "BytePropertyValue";
    
    public static final String PROPERTY_VALUE = "dataValue";
    
    private int propertyValue;
    
    public BytePropertyValue(final int propertyValue)
    {
        this.propertyValue = propertyValue;
    }

    /**
     * @return the propertyValue
     */
    public int getPropertyValue()
    {
        return propertyValue;
    }

    @Override
    public void accept(IPropertyValueTypeVisitor iPropertyValueTypeVisitor)
    {
        iPropertyValueTypeVisitor.visit(this);
    }

    @Override
    public boolean isByte()
    {
        return true;
    }

    @Override
    public boolean isBoolean()
    {
        // True only for exactly 0 or 1; for example 2 or -1 gives false even though isByte stays
        // true.
        return propertyValue == 0 || propertyValue == 1;
    }

    @Override
    public String getValueAsString()
    {
        // Decimal text of the int, so 255 becomes "255".
        return (new Integer(propertyValue)).toString();
    }
}
