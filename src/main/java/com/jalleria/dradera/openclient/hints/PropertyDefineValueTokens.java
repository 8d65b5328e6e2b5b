package com.jalleria.dradera.openclient.hints;

import java.util.ArrayList;

/**
 * List of define-value tokens that drops null entries passed to add.
 */
public class PropertyDefineValueTokens extends ArrayList<PropertyDefineValueToken> {

    // ////////////////////////////////////////////////////////////////////////////
    // ////////////////////////////////////////////////////////////////////////////
    // Constants
    /**
     * The serial version identifier, used on de/serialisation.
     */
    private static final long serialVersionUID = 1L;

    // ////////////////////////////////////////////////////////////////////////////
    // ////////////////////////////////////////////////////////////////////////////
    // Overrides from the ArrayList interface.
    /**
     * Adds the specified property define value token to this list of property define value token collection.
     * @param valueToken the property define value token.
     * @return true on success, false otherwise.
     */
    public boolean add(PropertyDefineValueToken valueToken) {
        // Stays false when the token is null, so the caller can tell that nothing was added.
        boolean added = false;

        // Only this overload filters nulls. The add(int, E), addAll and set methods inherited from
        // ArrayList still accept null.
        if (valueToken != null) {
            added = super.add(valueToken);
        }

        return added;
    }
}
