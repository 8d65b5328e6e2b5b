/*
 * Decodes a run of property items from a hint stream and keeps each one either in a shared
 * IPROIVProperties store or in a local item list. The extractor constructor reads items until an
 * end token. Each name becomes a BytePropertyName for a known client-kernel property, a
 * LongPropertyName for a numeric id, or a StringPropertyName for a named one, and its value is
 * read according to a type byte. Known client-kernel properties go into props when props is set,
 * and other items with a decoded value go into the list from getPTokenItems. The BytePropertyName
 * setter follows the same split, the numeric and string setters always replace or append in the
 * list, and the getters search only the list.
 */
package com.jalleria.dradera.openclient.hints;

import com.jalleria.dradera.openclient.abstractmodel.ColourMapping;
import com.jalleria.dradera.openclient.abstractmodel.ISessionInfo;
import com.jalleria.dradera.openclient.abstractmodel.visitors.IPROIVProperties;
import com.jalleria.dradera.openclient.abstractmodel.visitors.PropertyValue;
import com.jalleria.dradera.openclient.util.IDataValue;

/**
 * The Class PropertyTokenData. Handles the creation of a PropertyTokenData hint
 * from a HintElementExtractor
 */
public class PropertyTokenData implements Cloneable
{

    /**
     * The Constant NAME.
     */
    public static final String NAME = "PropertyTokenData";

    /** Action token announcing another property item. */
    private static final int ACTION_TOKEN_MORE = 130;

    /** Action token terminating the property list. */
    private static final int ACTION_TOKEN_END = 129;

    /**
     * Created on first use by getPTokenItems and null until then, so read it through that method.
     */
    private PropertyTokenItems pTokenItems;

    /**
     * Shared property store. It may be null, and then known client-kernel properties are kept in
     * the item list instead.
     */
    private IPROIVProperties props;

    public PropertyTokenData(IPROIVProperties properties)
    {
        this.props = properties;
    }

    /**
     * Each item is a length word, a name-type byte, the name, a value-type byte, the value and
     * then an action byte. For example, an item followed by 130 loops for another item and one
     * followed by 129 ends the loop; any other byte also ends the loop and then raises
     * HintFactoryException.
     */
    public PropertyTokenData(IPROIVProperties properties, HintElementExtractor extractor) throws HintFactoryException
    {
        props = properties;
        ISessionInfo si = extractor.getSessionInfo();
        int bActionToken = ACTION_TOKEN_MORE;
        while (bActionToken == ACTION_TOKEN_MORE)
        {
            // read 'length'. result is ignored as we don't need this info at
            // the moment
            extractor.getWord();
            PropertyTokenItem propertyTokenItem = new PropertyTokenItem();
            EClientKernelProperties ckp = null;
            // read the property type to determine if this is a predefined CK
            // Property or a third party property
            int eNameType = extractor.getByte();

            if (eNameType == EPropNameType.PROPERTY_DRADERA_ID.getProperty())
            {
                // read the predefined CK property type to know which CK
                // property was being asked for
                int ckPropInt = 0;
                // From protocol 8.1 the property id is a two-byte word, so ids above 255 such as
                // 600 can be carried; earlier sessions send a single byte.
                if (si.isProtocolSupportedAtVersion(8, 1))
                {
                    ckPropInt = extractor.getWord();
                }
                else
                {
                    ckPropInt = extractor.getByte();
                }
                IVisitablePropertyNameType propertyName;
                // Ids 500 to 10000 inclusive are kept as numeric names and never mapped to the
                // enum, so ckp stays null and they go to the list rather than props. For example,
                // 600 becomes a LongPropertyName while 12 goes through convert.
                if (ckPropInt >= 500 && ckPropInt <= 10000)
                    // Handle a third party property with DradeRa reserved ID
                    propertyName = new LongPropertyName(ckPropInt);
                else
                {
                    try
                    {
                        // convert throws HintFactoryException for an id with no enum constant, and
                        // the rethrow aborts the whole hint.
                        ckp = EClientKernelProperties.convert(ckPropInt);
                        propertyName = new BytePropertyName(ckp);
                    }
                    catch (HintFactoryException e)
                    {
                        // unknown property
                        throw e;
                    }
                }
                propertyTokenItem.setIVisitablePropertyNameType(propertyName);
            }
            else if (eNameType == EPropNameType.PROPERTY_EXTERNAL_ID.getProperty())
            {
                // An external id is a four-byte value; ckp stays null, so a decoded item of this
                // kind goes to the list, never to props.
                LongPropertyName propertyName = new LongPropertyName(extractor.getDoubleWord());
                propertyTokenItem.setIVisitablePropertyNameType(propertyName);
            }
            else if (eNameType == EPropNameType.PROPERTY_EXTERNAL_NAME.getProperty())
            {
                StringPropertyName propertyName = new StringPropertyName(extractor.getBString());
                propertyTokenItem.setIVisitablePropertyNameType(propertyName);
            }
            else
            {
                // Any name-type byte other than the three handled ones fails the whole hint.
                throw new HintFactoryException("Unable to create Property Token Data");
            }

            IDataValue propValue = null;
            // Remember-settings gets a preset value of 0 so it is still stored when the value-type
            // byte matches none of the types below; a recognised type overwrites the preset.
            if (ckp != null && ckp.equals(EClientKernelProperties.ePropRememberSettings))
                propValue = new PropertyValue(0);
            // got the property name. now get the type of the property value
            propertyTokenItem.setRawType(extractor.getByte());
            int m_nType = propertyTokenItem.getRawType();
            // based on the property value type, read the value
            if (m_nType == EPropValueType.PROPERTY_VALUE_INT_1.getPropertyValueType())
                propValue = new PropertyValue(extractor.getByte());
            else if (m_nType == EPropValueType.PROPERTY_VALUE_INT_2.getPropertyValueType())
                propValue = new PropertyValue(extractor.getWord());
            else if (m_nType == EPropValueType.PROPERTY_VALUE_INT_4.getPropertyValueType())
                propValue = new PropertyValue(extractor.getDoubleWord());
            else if (m_nType == EPropValueType.PROPERTY_VALUE_RGB.getPropertyValueType())
                propValue = new PropertyValue(ColourMapping.get(extractor.getRGB()));
            else if (m_nType == EPropValueType.PROPERTY_VALUE_FLOAT_4.getPropertyValueType())
                propValue = new PropertyValue((double) Float.intBitsToFloat((int) extractor.getDoubleWord()));
            else if (m_nType == EPropValueType.PROPERTY_VALUE_FLOAT_8.getPropertyValueType())
                propValue = new PropertyValue(extractor.getFloat8());
            else if (m_nType == EPropValueType.PROPERTY_VALUE_STRING_1.getPropertyValueType())
                propValue = new PropertyValue(extractor.getBString());
            else if (m_nType == EPropValueType.PROPERTY_VALUE_STRING_2.getPropertyValueType())
                propValue = new PropertyValue(extractor.getWString());

            // When the value type is not recognised and no preset applies, no value bytes are read
            // and the item is not kept, so the next byte read is taken as the action token.
            if (propValue != null)
            {
                // add the property value to the property token item
                propertyTokenItem.setPropertyValue(propValue);
                // as long as the property name is known, add to list
                // these are the defined Client Kernel properties
                if (ckp != null && props != null)
                    props.setValue(ckp, propValue);
                else
                    getPTokenItems().add(propertyTokenItem);
            }
            else
                propValue = PropertyValue.DEFAULT;
            // Reads the action byte that follows every item and decides whether the loop
            // continues.
            bActionToken = extractor.getByte();
        }
        if (bActionToken != ACTION_TOKEN_END)
            throw new HintFactoryException("Unable to create Property Token Data");
    }

    /**
     * Creates the list lazily, so callers never receive null.
     */
    public PropertyTokenItems getPTokenItems()
    {
        if (pTokenItems == null)
            pTokenItems = new PropertyTokenItems();
        return pTokenItems;
    }

    /**
     * Goes through setValue, so with props set the value goes into the store and nothing is added
     * to the list.
     */
    public void setPropertyTokenItem(BytePropertyName name, IVisitablePropertyValueType value)
    {
        EClientKernelProperties ckp = name.getPropertyName();
        setValue(ckp, value);
    }

    /**
     * With props present, the value is wrapped in a PropertyValue and stored; any exception from
     * that is printed and not passed on. Without props, a new item is appended and any earlier
     * item with the same name stays in the list.
     */
    private void setValue(EClientKernelProperties ckp, IVisitablePropertyValueType value)
    {
        if (props != null)
        {
            try
            {
                PropertyValue pv = new PropertyValue(value);
                props.setValue(ckp, pv);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        else
        {
            PropertyTokenItem item = new PropertyTokenItem();
            item.setIVisitablePropertyNameType(new BytePropertyName(ckp));
            item.setIVisitablePropertyValueType(value);
            // as long as the property name is known, add to list
            // these are the defined Client Kernel properties
            getPTokenItems().add(item);
        }
    }

    /**
     * Asks props only; the item list is not consulted.
     */
    public boolean isSet(EClientKernelProperties ckp)
    {
        return props.hasDRADERAValue(ckp);
    }

    /**
     * The first item with an equal numeric name is removed, then the new item is appended, so its
     * position moves to the end. The list never holds null, so remove(null) changes nothing when
     * no match is found.
     */
    public void setPropertyTokenItem(LongPropertyName name, IVisitablePropertyValueType value)
    {
        PropertyTokenItem propertyTokenItem = new PropertyTokenItem();
        propertyTokenItem.setIVisitablePropertyNameType(name);
        propertyTokenItem.setIVisitablePropertyValueType(value);

        PropertyTokenItem deleteToken = null;
        for (PropertyTokenItem pti : getPTokenItems())
            if (pti.iVisitablePropertyNameType instanceof LongPropertyName
                    && ((LongPropertyName) pti.iVisitablePropertyNameType).getPropertyName() == name.getPropertyName())
            {
                deleteToken = pti;
                break;
            }
        getPTokenItems().remove(deleteToken);
        getPTokenItems().add(propertyTokenItem);
    }

    /**
     * Same remove-then-append rule as the numeric variant, with names matched using equals.
     */
    public void setPropertyTokenItem(StringPropertyName name, IVisitablePropertyValueType value)
    {
        PropertyTokenItem propertyTokenItem = new PropertyTokenItem();
        propertyTokenItem.setIVisitablePropertyNameType(name);
        propertyTokenItem.setIVisitablePropertyValueType(value);

        PropertyTokenItem deleteToken = null;
        for (PropertyTokenItem pti : getPTokenItems())
            if (pti.iVisitablePropertyNameType instanceof StringPropertyName
                    && ((StringPropertyName) pti.iVisitablePropertyNameType).getPropertyName()
                            .equals(name.getPropertyName()))
            {
                deleteToken = pti;
                break;
            }
        getPTokenItems().remove(deleteToken);
        getPTokenItems().add(propertyTokenItem);
    }

    /**
     * Linear search for the first item whose name is a BytePropertyName for the same property,
     * returning null when none match. Properties that were stored in props instead of the list are
     * never found here.
     */
    public PropertyTokenItem getPropertyTokenItem(BytePropertyName name)
    {
        PropertyTokenItem retVal = null;
        for (PropertyTokenItem pti : getPTokenItems())
            if (pti.iVisitablePropertyNameType instanceof BytePropertyName
                    && ((BytePropertyName) pti.iVisitablePropertyNameType).getPropertyName() == name.getPropertyName())
            {
                retVal = pti;
                break;
            }
        return retVal;

    }

    /**
     * Returns the first item with an equal numeric name, or null.
     */
    public PropertyTokenItem getPropertyTokenItem(LongPropertyName name)
    {
        PropertyTokenItem retVal = null;
        for (PropertyTokenItem pti : getPTokenItems())
            if (pti.iVisitablePropertyNameType instanceof LongPropertyName
                    && ((LongPropertyName) pti.iVisitablePropertyNameType).getPropertyName() == name.getPropertyName())
            {
                retVal = pti;
                break;
            }
        return retVal;

    }

    /**
     * Returns the first item whose string name is equal by equals, or null.
     */
    public PropertyTokenItem getPropertyTokenItem(StringPropertyName name)
    {
        PropertyTokenItem retVal = null;
        for (PropertyTokenItem pti : getPTokenItems())
            if (pti.iVisitablePropertyNameType instanceof StringPropertyName
                    && ((StringPropertyName) pti.iVisitablePropertyNameType).getPropertyName()
                            .equals(name.getPropertyName()))
            {
                retVal = pti;
                break;
            }
        return retVal;
    }

    /**
     * super.clone gives a copy that shares both fields with this object; copy is then called with
     * that copy as its argument.
     */
    public Object clone() throws CloneNotSupportedException
    {
        PropertyTokenData retVal = (PropertyTokenData) super.clone();
        copy(retVal);
        return retVal;
    }

    /**
     * Sets this object's list to a shallow clone of src's list, or to null when src has none. The
     * items themselves are shared and props is left untouched.
     */
    public void copy(PropertyTokenData src)
    {
        pTokenItems = src.pTokenItems != null ? (PropertyTokenItems) src.pTokenItems.clone() : null;
    }

}
