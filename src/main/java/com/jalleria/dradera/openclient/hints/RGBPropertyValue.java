package com.jalleria.dradera.openclient.hints;

import com.jalleria.dradera.openclient.abstractmodel.visitors.VisitablePropertyValueType;

/**
 * Holds a colour value as a long. NAME repeats the word value's constant, so it does not tell this
 * class apart by name.
 */
public class RGBPropertyValue extends VisitablePropertyValueType
{

    public static final String NAME = "WordPropertyValue";

    public static final String PROPERTY_VALUE = "dataValue";

    /**
     * The property value.
     */
    private long propertyValue;

    /**
     * Instantiates a new RGB property value.
     * 
     * @param dataValue
     *            the data value
     */
    public RGBPropertyValue(long dataValue)
    {
        this.propertyValue = dataValue;
    }

    /**
     * Gets the property value.
     * 
     * @return the property value
     */
    public long getPropertyValue()
    {
        return this.propertyValue;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.jalleria.dradera.openclient.abstractmodel.visitors.VisitablePropertyValueType#accept
     * (com.jalleria.dradera.openclient.hints.IPropertyValueTypeVisitor)
     */
    public void accept(IPropertyValueTypeVisitor iPropertyValueTypeVisitor)
    {
        // Double dispatch: the visitor gets this specific type.
        iPropertyValueTypeVisitor.visit(this);
    }

    /**
     * Always true for this class.
     */
    public boolean isRGB()
    {
        return true;
    }

    public String getValueAsString()
    {
        // Gives the decimal digits of the raw number, not a colour format.
        return new Long(propertyValue).toString();
    }
}
