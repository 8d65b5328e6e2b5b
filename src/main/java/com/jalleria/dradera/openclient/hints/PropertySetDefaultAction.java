package com.jalleria.dradera.openclient.hints;

/**
 *         The property set default action.
 */
@SuppressWarnings("unused")
public class PropertySetDefaultAction implements IVisitableSetPropertyAction {

    // ////////////////////////////////////////////////////////////////////////////
    // ////////////////////////////////////////////////////////////////////////////
    // Constants.
    /**
     * The name of this property set default action.
     */
    public static final String NAME = "PropertySetDefaultAction";

    // ////////////////////////////////////////////////////////////////////////////
    // ////////////////////////////////////////////////////////////////////////////
    // Attributes.
    /**
     * The list of property set default widget token data.
     */
    private PropertySetDefaultWidgetTokens defaultWidgetTokens;

    // ////////////////////////////////////////////////////////////////////////////
    // ////////////////////////////////////////////////////////////////////////////
    // Constructors.
    /**
     * Creates a new property set default action with the specified list of property set default widget token data.
     * @param defaultWidgetTokens the property set default widget token data.
     */
    public PropertySetDefaultAction(PropertySetDefaultWidgetTokens defaultWidgetTokens) {
        // Kept by reference; may be null.
        this.defaultWidgetTokens = defaultWidgetTokens;
    }

    // ////////////////////////////////////////////////////////////////////////////
    // ////////////////////////////////////////////////////////////////////////////
    // Accessors
    /**
     * Returns the list of property set default widget token data.
     * @return the property set default widget token data.
     */
    public PropertySetDefaultWidgetTokens getDefaultWidgetTokens() {
        // Returns the shared list, not a copy, so callers can change the contents of this action.
        return this.defaultWidgetTokens;
    }

    // ////////////////////////////////////////////////////////////////////////////
    // ////////////////////////////////////////////////////////////////////////////
    // Overrides from the IVisitableSetPropertyAction.
    /**
     * Accepts the visitor
     * @param iSetPropertyActionVisitor the property action visitor
     */
    public void accept(ISetPropertyActionVisitor iSetPropertyActionVisitor) {
        // Double dispatch to the visit overload that takes PropertySetDefaultAction.
        iSetPropertyActionVisitor.visit(this);
    }
}
