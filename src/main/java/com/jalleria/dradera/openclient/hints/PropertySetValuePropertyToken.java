package com.jalleria.dradera.openclient.hints;

/**
 * One property assignment. Either an explicit property and value are given, or token data is
 * given, in which case the property is eInvalid and the value is null.
 */
public class PropertySetValuePropertyToken {

    // ////////////////////////////////////////////////////////////////////////////
    // ////////////////////////////////////////////////////////////////////////////
    // Constants.
    /**
     * The name of this property set value property token.
     */
    public static final String NAME = "PropertySetValuePropertyToken";

    // ////////////////////////////////////////////////////////////////////////////
    // ////////////////////////////////////////////////////////////////////////////
    // Attributes.
    /**
     * The property token data.
     */
    private PropertyTokenData propertyTokenData;

    /**
     * The property.
     */
    private EClientKernelProperties property;

    /**
     * The value
     */
    private IVisitablePropertyValueType value;

    // ////////////////////////////////////////////////////////////////////////////
    // ////////////////////////////////////////////////////////////////////////////
    // Constructors.
    /**
     * Create a new property set value property token with the property token data. The property is left invalid and the value empty.
     * @param propertyTokenData the property token data
     */
    public PropertySetValuePropertyToken(PropertyTokenData propertyTokenData) {
        this.propertyTokenData = propertyTokenData;
        // eInvalid marks that the property must come from the token data.
        this.property = EClientKernelProperties.eInvalid;
        // A null value here is expected; callers check hasPropertyTokenData before using the
        // value.
        this.value = null;
    }


    /**
     * Creates a new property set value property token with the specified property and value.
     * @param property the property.
     * @param value the value.
     */
    public PropertySetValuePropertyToken(EClientKernelProperties property, IVisitablePropertyValueType value) {
        this.property = property;
        this.value = value;
        // No token data, so hasPropertyTokenData returns false for this form.
        this.propertyTokenData = null;
    }


    /**
     * Creates a new property set value property token with the specified property, value and property token data.
     * @param property the property.
     * @param value the value.
     * @param propertyTokenData the property token data.
     */
    public PropertySetValuePropertyToken(EClientKernelProperties property, IVisitablePropertyValueType value, PropertyTokenData propertyTokenData) {
        this.property = property;
        this.value = value;
        // Both forms are kept together; nothing here says which one takes precedence.
        this.propertyTokenData = propertyTokenData;
    }

    // ////////////////////////////////////////////////////////////////////////////
    // ////////////////////////////////////////////////////////////////////////////
    // Accessors
    /**
     * Returns the property token data
     * @return the property token data
     */
    public PropertyTokenData getPropertyTokenData() {
        return this.propertyTokenData;
    }

    /**
     * Returns true if the property value is implemented by a property token data
     * @return true if the property value is implemented by a property token data
     */
    public boolean hasPropertyTokenData() {
        // The only sign of which constructor form was used.
        return this.propertyTokenData != null;
    }

    /**
     * Returns the property.
     * @return the property.
     */
    public EClientKernelProperties getProperty() {
        return this.property;
    }

    /**
     * Returns the value.
     * @return the value.
     */
    public IVisitablePropertyValueType getValue() {
        return this.value;
    }
}
