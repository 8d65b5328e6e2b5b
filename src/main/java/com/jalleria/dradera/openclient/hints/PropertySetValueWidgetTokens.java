package com.jalleria.dradera.openclient.hints;

import java.util.ArrayList;

/**
 * List of set-value widget tokens that rejects null in add.
 */
public class PropertySetValueWidgetTokens extends ArrayList<PropertySetValueWidgetToken> {

    // ////////////////////////////////////////////////////////////////////////////
    // ////////////////////////////////////////////////////////////////////////////
    // Constants.
    /**
     * The serial version identifier for de/serialisation.
     */
    private static final long serialVersionUID = 1L;

    // ////////////////////////////////////////////////////////////////////////////
    // ////////////////////////////////////////////////////////////////////////////
    // Overrides from the ArrayList interface.
    /**
     * Adds the specified property set value widget token to this list of property set value widget token collection.
     * @param propertyWidgetToken the property set value widget token.
     * @return true on success, false otherwise.
     */
    public boolean add(PropertySetValueWidgetToken propertyWidgetToken) {
        // Stays false when the token is null.
        boolean added = false;

        if (propertyWidgetToken != null) {
            // Other ArrayList insertion methods still accept null elements.
            added = super.add(propertyWidgetToken);
        }

        return added;
    }
}
