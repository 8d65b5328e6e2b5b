/*
 * Wraps a string property value for property-value visitors. It always reports itself as a string,
 * and getValueAsString returns the stored text unchanged, including null.
 */
package com.jalleria.dradera.openclient.hints;

import com.jalleria.dradera.openclient.abstractmodel.visitors.VisitablePropertyValueType;

public class WStringPropertyValue extends VisitablePropertyValueType
{
    public static final String NAME = "WordPropertyValue";
    public static final String PROPERTY_VALUE = "dataValue";
    private String propertyValue;

    public WStringPropertyValue(String propertyValue)
    {
        this.propertyValue = propertyValue;
    }

    public String getPropertyValue()
    {
        return propertyValue;
    }

    @Override
    public void accept( IPropertyValueTypeVisitor iPropertyValueTypeVisitor)
    {
        iPropertyValueTypeVisitor.visit(this);
    }

    @Override
    public boolean isString()
    {
        return true;
    }

    @Override
    public String getValueAsString()
    {
        return getPropertyValue();
    }
}
