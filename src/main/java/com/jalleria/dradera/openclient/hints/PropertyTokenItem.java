/*
 * Holds one property item's name and its value in one of two forms: the IDataValue decoded from
 * the stream, or a visitable value type. Setting a data value clears the visitable form, and
 * getIVisitablePropertyValueType then rebuilds it on demand by visiting the data value's type and
 * caches the result. Setting the visitable form directly leaves dataValue unchanged.
 */
package com.jalleria.dradera.openclient.hints;

import com.jalleria.dradera.openclient.abstractmodel.visitors.PropertyValue;
import com.jalleria.dradera.openclient.util.IDataTypeVisitor;
import com.jalleria.dradera.openclient.util.IDataValue;

/**
 * The Class PropertyTokenItem. Stores the name (3 different types) and value of
 * a Property Token item.
 */
public class PropertyTokenItem
{

    /** The Constant NAME. */
    public static final String NAME = "PropertyTokenItem";

    /** The visitable property name type */
    IVisitablePropertyNameType iVisitablePropertyNameType;

    /** The visitable property value type */
    IVisitablePropertyValueType iVisitablePropertyValueType;

    /**
     * Value decoded from the stream and the source for the lazily built visitable value.
     */
    IDataValue dataValue;

    /**
     * Value-type byte exactly as read from the stream.
     */
    private int rawType;

    /**
     * Wraps the value in a new PropertyValue and drops the cached visitable form so it is rebuilt
     * from the new value.
     */
    public void setPropertyValue(IDataValue propValue)
    {
        dataValue = new PropertyValue(propValue);
        iVisitablePropertyValueType = null;
    }

    public IDataValue getPropertyValue()
    {
        return dataValue;
    }

    public IVisitablePropertyNameType getIVisitablePropertyNameType()
    {
        return iVisitablePropertyNameType;
    }

    public void setIVisitablePropertyNameType(IVisitablePropertyNameType visitablePropertyNameType)
    {
        this.iVisitablePropertyNameType = visitablePropertyNameType;
    }

    public IVisitablePropertyValueType getIVisitablePropertyValueType()
    {
        // A visitable value is built only when none is set or cached; a value set through
        // setIVisitablePropertyValueType is returned as it is.
        if (iVisitablePropertyValueType == null && dataValue != null)
            iVisitablePropertyValueType = toVisitablePropertyValueType();
        return iVisitablePropertyValueType;
    }

    public void setIVisitablePropertyValueType(IVisitablePropertyValueType visitablePropertyValueType)
    {
        this.iVisitablePropertyValueType = visitablePropertyValueType;
    }

    private IVisitablePropertyValueType toVisitablePropertyValueType()
    {
        // Each visit method picks the visitable class for one data type, and the chosen value is
        // read back through getResult after accept.
        IDataTypeVisitor visitor = new IDataTypeVisitor()
        {
            private IVisitablePropertyValueType visitablePropertyValueType = null;

            public void visitByte()
            {
                visitablePropertyValueType = new BytePropertyValue(dataValue.getByteValue());
            }

            public void visitWord()
            {
                visitablePropertyValueType = new WordPropertyValue(dataValue.getIntValue());
            }

            public void visitRGB()
            {
                visitablePropertyValueType = new RGBPropertyValue(dataValue.getLongValue());
            }

            public void visitLong()
            {
                visitablePropertyValueType = new DoubleWordPropertyValue(dataValue.getLongValue());
            }

            public void visitFloat()
            {
                visitablePropertyValueType = new Float8PropertyValue(dataValue.getFloat8Value());
            }

            public void visitString()
            {
                String val = dataValue.getStringValue();
                // Strings under 250 characters become a BString value and longer ones a WString;
                // for example, a 249-character string is a BString and a 250-character one is a
                // WString.
                if (val.length() < 250)
                    visitablePropertyValueType = new BStringPropertyValue(val);
                else
                    visitablePropertyValueType = new WStringPropertyValue(val);
            }

            public void visitBoolean()
            {
                // Booleans are carried as a word value.
                visitablePropertyValueType = new WordPropertyValue(dataValue.getBoolValue());
            }

            public void visitColour()
            {
                String val = dataValue.getStringValue();
                // Colour strings that start with "rgb" are sent as an RGB number taken from the
                // long value; any other colour text, including null, is sent as a BString.
                if (val != null && val.startsWith("rgb"))
                    visitablePropertyValueType = new RGBPropertyValue(dataValue.getLongValue());
                else
                    visitablePropertyValueType = new BStringPropertyValue(val);
            }

            public void visitInt()
            {
                visitablePropertyValueType = new WordPropertyValue(dataValue.getIntValue());
            }

            public Object getResult()
            {
                return visitablePropertyValueType;
            }
        };

        // accept calls the visit method that matches the value's type, which sets the result
        // returned below.
        dataValue.getType().accept(visitor);
        return (IVisitablePropertyValueType) visitor.getResult();
    }

    /**
     * Gets the rawType.
     * @return Returns the rawType.
     */
    public int getRawType()
    {
        return rawType;
    }

    /**
     * Sets the rawType.
     * @param value The rawType to set.
     */
    public void setRawType(int value)
    {
        this.rawType = value;
    }

}
