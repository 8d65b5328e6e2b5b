/*
 * Finds one property in a PropertyTokenItems list by name and exposes its value as an int, a long,
 * a double and a string. Each findPropertyData overload stores the key in one name field and marks
 * the others unused with -1, null or an empty string. It then walks the items: each item's name
 * accepts this object as a name visitor, which sets hasFoundProperty on a match. The first
 * matching item's value then accepts it as a value visitor, which fills the value fields and vt.
 * The getters only make sense after a search returns true, and all results live in fields shared
 * by every call.
 */
package com.jalleria.dradera.openclient.hints;

public class ExtractPropertyTokenData implements IPropertyNameTypeVisitor, IPropertyValueTypeVisitor {

    PropertyTokenItems propertyTokenItems;
    int intPropertyName;
    long longPropertyName;
    EClientKernelProperties bytePropertyName;
    String stringPropertyName;

    /**
     * The value fields are reset before each search and are filled only by the value visitor of
     * the matched item.
     */
    int intPropertyValue;
    long longPropertyValue;
    double doublePropertyValue;
    String stringPropertyValue;
    /**
     * vt records which value visitor ran last and drives isString. Unlike the other value fields
     * it is not reset before a search, so after a failed search it still holds the previous type.
     */
    EPropValueType vt;
    
    boolean hasFoundProperty = false;
    
    public ExtractPropertyTokenData(PropertyTokenItems propertyTokenItems) {
        this.propertyTokenItems = propertyTokenItems;
    }

    public int getIntPropertyValue() {
        return intPropertyValue;
    }
    
    public long getLongPropertyValue() {
        return longPropertyValue;
    }
    
    public double getDoublePropertyValue() {
        return doublePropertyValue;
    }
    
    public String getStringPropertyValue() {
        return stringPropertyValue;
    }
    
    /**
     * Marks the int, byte and string keys unused, so only long-named items can match. A key of -1
     * disables the long comparison, so it never matches.
     */
    public boolean findPropertyData(long propertyName) throws Exception {
        intPropertyName = -1;
        longPropertyName = propertyName;
        bytePropertyName = null;
        stringPropertyName = "";
        return findPropertyData();
    }

    public boolean findPropertyData(EClientKernelProperties propertyName) throws Exception {
        intPropertyName = -1;
        longPropertyName = -1;
        bytePropertyName = propertyName;
        stringPropertyName = "";
        return findPropertyData();
    }

    public boolean findPropertyData(String propertyName) throws Exception {
        intPropertyName = -1;
        longPropertyName = -1;
        bytePropertyName = null;
        stringPropertyName = propertyName;
        return findPropertyData();
    }
    
    /**
     * Items are checked in list order and the first match wins, so later items with the same name
     * are ignored. If nothing matches, false is returned and the values stay 0, 0, 0.0 and "".
     */
    private boolean findPropertyData() throws Exception {
        intPropertyValue = 0;
        longPropertyValue = 0;
        doublePropertyValue = 0;
        stringPropertyValue = "";
        hasFoundProperty = false;
        for (PropertyTokenItem propertyTokenItem : propertyTokenItems) {
            propertyTokenItem.getIVisitablePropertyNameType().accept(this);
            if (hasFoundProperty) {
                propertyTokenItem.getIVisitablePropertyValueType().accept(this);
                return true;
            }
        }
        return false;
    }
    
    /*
     * 
     * Visitors for PropertyNameType
     * 
     */

    public Object visit(LongPropertyName propertyName) {
        // Each name visitor compares only when its own key kind is active. An item whose name type
        // differs from the search key therefore leaves hasFoundProperty false; for example, a
        // string search passes over long-named items.
        if (longPropertyName != -1) {
            hasFoundProperty = (propertyName.getPropertyName() == longPropertyName);
        }
        return null;
    }

    public Object visit(BytePropertyName propertyName) {
        if (bytePropertyName != null) {
            hasFoundProperty = (propertyName.getPropertyName().equals(bytePropertyName));
        }
        return null;
    }

    public Object visit(StringPropertyName propertyName) {
        // A zero-length key string disables string matching.
        if (stringPropertyName.length() > 0) {
            hasFoundProperty = (propertyName.getPropertyName().equals(stringPropertyName));
        }
        return null;
    }

    /*
     * 
     * Visitors for PropertyValueType
     * 
     */

    public void visit(BytePropertyValue propertyValue) {
        // Integer values are copied into the long and decimal-string fields as well, so callers
        // can read any of the three. For example, a value of 300 gives 300, 300L and "300".
        intPropertyValue = propertyValue.getPropertyValue();
        longPropertyValue = (long) intPropertyValue; 
        stringPropertyValue = "" + intPropertyValue;
        vt = EPropValueType.PROPERTY_VALUE_INT_1;
    }
    
    public void visit(WordPropertyValue propertyValue) {
        intPropertyValue = propertyValue.getPropertyValue();
        longPropertyValue = (long) intPropertyValue; 
        stringPropertyValue = "" + intPropertyValue;
        vt = EPropValueType.PROPERTY_VALUE_INT_2;
    }
    
    public void visit(RGBPropertyValue propertyValue) {
        longPropertyValue = propertyValue.getPropertyValue();
        // The int field is a narrowing cast that keeps only the low 32 bits. For example, a long
        // of 4294967295 gives an int of -1, while the string keeps the full long value.
        intPropertyValue = (int)longPropertyValue;
        stringPropertyValue = "" + longPropertyValue;
        vt = EPropValueType.PROPERTY_VALUE_RGB;
    }
    
    public void visit(DoubleWordPropertyValue propertyValue) {
        longPropertyValue = propertyValue.getPropertyValue();
        intPropertyValue = (int)longPropertyValue;
        stringPropertyValue = "" + longPropertyValue;
        vt = EPropValueType.PROPERTY_VALUE_INT_4;
    }
    
    public void visit(Float8PropertyValue propertyValue) {
        // Float values set only the double and string fields; the int and long fields keep their
        // reset value of 0.
        doublePropertyValue = propertyValue.getPropertyValue();
        stringPropertyValue = "" + doublePropertyValue;
        vt = EPropValueType.PROPERTY_VALUE_FLOAT_8;
    }
    
    public void visit(BStringPropertyValue propertyValue) {
        // String values leave all numeric fields at 0.
        stringPropertyValue = propertyValue.getPropertyValue();
        vt = EPropValueType.PROPERTY_VALUE_STRING_1;
    }
    
    public void visit(WStringPropertyValue propertyValue) {
        stringPropertyValue = propertyValue.getPropertyValue();
        vt = EPropValueType.PROPERTY_VALUE_STRING_2;
    }

    public boolean isString()
    {
        // True only when the value visitor that ran last handled a byte string or a wide string.
        return(vt == EPropValueType.PROPERTY_VALUE_STRING_1) ||
            (vt == EPropValueType.PROPERTY_VALUE_STRING_2);
    }
}
