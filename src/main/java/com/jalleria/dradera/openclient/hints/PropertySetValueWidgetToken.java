package com.jalleria.dradera.openclient.hints;

/**
 * One widget target for a set-value action: field tag, paging number, target type, radio group
 * index, and the property assignments to apply.
 */
public class PropertySetValueWidgetToken {

    // ////////////////////////////////////////////////////////////////////////////
    // ////////////////////////////////////////////////////////////////////////////
    // Constants.
    /**
     * The name of this property set value widget token.
     */
    public static final String NAME = "PropertySetValueWidgetToken";

    /**
     * The field tag id.
     */
    public static final String FIELD_TAG_ID = "fieldTagID";

    /**
     * The paging number
     */
    public static final String PAGING_NUMBER = "pagingNo";

    // ////////////////////////////////////////////////////////////////////////////
    // ////////////////////////////////////////////////////////////////////////////
    // Attributes.
    /**
     * The field tag id.
     */
    private int fieldTagID;

    /**
     * The paging number.
     */
    private int pagingNo;

    /**
     * The list of property set value property tokens.
     */
    private PropertySetValuePropertyTokens propertyTokens;

    /**
     * The target object type.
     */
    private EPropTargetType targetObjectType;

    /**
     * The radio group index.
     */
    private int radioGroupIndex;

    // ////////////////////////////////////////////////////////////////////////////
    // ////////////////////////////////////////////////////////////////////////////
    // Constructors.
    /**
     * Creates a new property set value widget token with the specified field tag id, paging no, property tokens, target object type
     * and radio group index.
     * @param fieldTagID the field tag id.
     * @param pagingNo the paging no.
     * @param propertyTokens the property tokens.
     * @param targetObjectType the target object type.
     * @param radioGroupIndex the radio group index.
     */
    public PropertySetValueWidgetToken(int fieldTagID, int pagingNo, PropertySetValuePropertyTokens propertyTokens,
            EPropTargetType targetObjectType, int radioGroupIndex)
    {
        this.fieldTagID = fieldTagID;
        this.pagingNo = pagingNo;
        // Kept by reference and may be null; getPropertyTokens returns the same list.
        this.propertyTokens = propertyTokens;
        this.targetObjectType = targetObjectType;
        // Stored as given; this class places no range on the index.
        this.radioGroupIndex = radioGroupIndex;
    }

    // ////////////////////////////////////////////////////////////////////////////
    // ////////////////////////////////////////////////////////////////////////////
    // Accessors.
    /**
     * Returns the field tag id.
     * @return the field tag id.
     */
    public int getFieldTagID() {
        return this.fieldTagID;
    }

    /**
     * Returns the paging no.
     * @return the paging no.
     */
    public int getPagingNo() {
        return this.pagingNo;
    }

    /**
     * Returns the property tokens.
     * @return the property tokens.
     */
    public PropertySetValuePropertyTokens getPropertyTokens() {
        return this.propertyTokens;
    }

    /**
     * Returns the target object type.
     * @return the target object type
     */
    public EPropTargetType getTargetObjectType() {
        return this.targetObjectType;
    }

    /**
     * Returns the radio group index
     * @return the radio group index
     */
    public int getRadioGroupIndex() {
        return this.radioGroupIndex;
    }
}
