package com.jalleria.dradera.openclient.hints;

import java.util.ArrayList;

/**
 * List of property set-value tokens that ignores null entries passed to add.
 */
public class PropertySetValuePropertyTokens extends ArrayList<PropertySetValuePropertyToken> {

    // ////////////////////////////////////////////////////////////////////////////
    // ////////////////////////////////////////////////////////////////////////////
    // Constants.
    /**
     * The serial version id.
     */
    private static final long serialVersionUID = 1L;

    // ////////////////////////////////////////////////////////////////////////////
    // ////////////////////////////////////////////////////////////////////////////
    // Overrides from the ArrayList interface.
    /**
     * Adds the specified property set value property token to this list of property set value property token collection.
     * @param propertyToken the property set value property token.
     * @return true on success, false otherwise.
     */
    public boolean add(PropertySetValuePropertyToken propertyToken) {
        // False for null, so the caller can see the token was dropped.
        boolean added = false;

        if (propertyToken != null) {
            // The null filter covers only this overload, not the other inherited insertion
            // methods.
            added = super.add(propertyToken);
        }

        return added;
    }
}
