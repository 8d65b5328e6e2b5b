package com.jalleria.dradera.openclient.hints;

import java.util.ArrayList;

/**
 * List of default-widget tokens that skips null elements passed to add.
 */
public class PropertySetDefaultWidgetTokens extends ArrayList<PropertySetDefaultWidgetToken> {

    /**
     * The list serial version identifier, for de/serialisation.
     */
    private static final long serialVersionUID = 1L;

    // ////////////////////////////////////////////////////////////////////////////
    // ////////////////////////////////////////////////////////////////////////////
    // Overrides from the ArrayList interface.
    /**
     * Adds the specified property set default widget token data to this list of property set default token data collection.
     * @param defaultWidgetToken the property set default widget token data.
     * @return true on success, false otherwise.
     */
    public boolean add(PropertySetDefaultWidgetToken defaultWidgetToken) {
        // Stays false for a null token, so the list size does not change in that case.
        boolean added = false;

        if (defaultWidgetToken != null) {
            // Inherited methods such as add(int, E) and addAll do not apply this null filter.
            added = super.add(defaultWidgetToken);
        }

        return added;
    }
}
