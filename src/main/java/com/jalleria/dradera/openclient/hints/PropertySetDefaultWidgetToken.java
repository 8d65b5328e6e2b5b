package com.jalleria.dradera.openclient.hints;

/**
 *         A property set default widget token.
 */
@SuppressWarnings("unused")
public class PropertySetDefaultWidgetToken {

    // ////////////////////////////////////////////////////////////////////////////
    // ////////////////////////////////////////////////////////////////////////////
    // Constants.
    /**
     * The name of this property set default widget token.
     */
    public static final String NAME = "PropertySetDefaultWidgetToken";

    /**
     * The field tag id.
     */
    public static final String FIELD_TAG_ID = "fieldTagID";

    /**
     * The paging record number.
     */
    public static final String PAGING_RECORD_NUMBER = "pagingRecordNumber";

    /**
     * The extra data.
     */
    public static final String EXTRA_DATA = "extraData";

    /**
     * The object type flags.
     */
    public static final String OBJECT_TYPE_FLAGS = "objectTypeFlags";

    /**
     * The property mask.
     */
    public static final String PROPERTY_MASK = "propertyMask";

    // ////////////////////////////////////////////////////////////////////////////
    // ////////////////////////////////////////////////////////////////////////////
    // Attributes.
    /**
     * The field tag id.
     */
    private int fieldTagID;

    /**
     * The paging record number.
     */
    private int pagingRecordNumber;

    /**
     * The extra data.
     */
    private int extraData;

    /**
     * The object type flags.
     */
    private int objectTypeFlags;

    /**
     * The property mask.
     */
    private long propertyMask;

    // ////////////////////////////////////////////////////////////////////////////
    // ////////////////////////////////////////////////////////////////////////////
    // Constructors.
    public PropertySetDefaultWidgetToken(long propertyMask, int fieldTagID, int pagingRecordNumber, int extraData, int objectTypeFlags) {
        // The mask is a raw 64-bit value, stored without the 48-bit limit that PropertyMaskData
        // applies.
        this.propertyMask = propertyMask;
        this.fieldTagID = fieldTagID;
        this.pagingRecordNumber = pagingRecordNumber;
        this.extraData = extraData;
        // The argument order differs from the field order: the mask comes first here, while the
        // getters list it last.
        this.objectTypeFlags = objectTypeFlags;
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
     * Returns the paging record number.
     * @return the paging record number.
     */
    public int getPagingRecordNumber() {
        return this.pagingRecordNumber;
    }

    /**
     * Returns the extra data.
     * @return the extra data.
     */
    public int getExtraData() {
        return this.extraData;
    }

    /**
     * Returns the object type flags.
     * @return the object type flags.
     */
    public int getObjectTypeFlags() {
        return this.objectTypeFlags;
    }

    /**
     * Returns the property mask.
     * @return the property mask.
     */
    public long getPropertyMask() {
        // Returned raw; callers apply their own bit interpretation.
        return this.propertyMask;
    }
}
