package com.jalleria.dradera.openclient.hints;

/**
 * Immutable holder for one define-value entry: a length, a status and a definition name. The
 * string constants name its fields.
 */
@SuppressWarnings("unused")
public class PropertyDefineValueToken {

    // ////////////////////////////////////////////////////////////////////////////
    // ////////////////////////////////////////////////////////////////////////////
    // Constants.
    /**
     * The name of this property define value token.
     */
    public static final String NAME = "PropertyDefineValueToken";

    /**
     * The length of the property.
     */
    public static final String PROP_LENGTH = "propLength";

    /**
     * The status of the property.
     */
    public static final String PROP_STATUS = "propStatus";

    /**
     * The name used for the definition of the property.
     */
    public static final String DEFINE_NAME = "defineName";

    // ////////////////////////////////////////////////////////////////////////////
    // ////////////////////////////////////////////////////////////////////////////
    // Attributes.
    /**
     * The length of the property.
     */
    private long propLength;

    /**
     * The status of the property.
     */
    private int propStatus;

    /**
     * The name used to define the property.
     */
    private String defineName;

    // ////////////////////////////////////////////////////////////////////////////
    // ////////////////////////////////////////////////////////////////////////////
    // Constructors.
    /**
     * Creates a new property define value token with the specified property length, status and definition name.
     * @param propLength the length of the property.
     * @param propStatus the status of the property.
     * @param defineName the definition name of the property.
     */
    public PropertyDefineValueToken(long propLength, int propStatus, String defineName) {
        // None of the three values is checked, so a negative length or a null name is kept as
        // given.
        this.propLength = propLength;
        this.propStatus = propStatus;
        this.defineName = defineName;
    }

    // ////////////////////////////////////////////////////////////////////////////
    // ////////////////////////////////////////////////////////////////////////////
    // Accessors
    /**
     * Returns the length of the property.
     * @return the length of the property.
     */
    public long getPropLength() {
        return this.propLength;
    }

    /**
     * Returns the status of the property.
     * @return the status of the property.
     */
    public int getPropStatus() {
        return this.propStatus;
    }

    /**
     * Returns the definition name of the property.
     * @return the definition name of the property.
     */
    public String getDefineName() {
        // May return null, because the constructor accepts a null name.
        return this.defineName;
    }
}
