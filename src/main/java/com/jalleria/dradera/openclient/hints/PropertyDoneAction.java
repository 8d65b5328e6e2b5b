package com.jalleria.dradera.openclient.hints;

/**
 * Action carrying a single integer done token; a visitor handles it through accept.
 */
@SuppressWarnings("unused")
public class PropertyDoneAction implements IVisitableSetPropertyAction {

    // ////////////////////////////////////////////////////////////////////////////
    // ////////////////////////////////////////////////////////////////////////////
    // Constants.
    /**
     * The name of this property done action.
     */
    public static final String NAME = "PropertyDoneAction";

    /**
     * The property done token.
     */
    public static final String DONE_TOKEN = "doneToken";

    // ////////////////////////////////////////////////////////////////////////////
    // ////////////////////////////////////////////////////////////////////////////
    // Attributes
    /**
     * The done token.
     */
    private int doneToken;

    // ////////////////////////////////////////////////////////////////////////////
    // ////////////////////////////////////////////////////////////////////////////
    // Constructors.
    /**
     * Creates a new property done action with the specified done token.
     * @param doneToken the done token.
     */
    public PropertyDoneAction(int doneToken) {
        // Any int is stored. This class gives no meaning to particular values.
        this.doneToken = doneToken;
    }

    // ////////////////////////////////////////////////////////////////////////////
    // ////////////////////////////////////////////////////////////////////////////
    // Accessors.
    /**
     * Returns the done token.
     * @return the done token.
     */
    public int getDoneToken() {
        return this.doneToken;
    }

    // ////////////////////////////////////////////////////////////////////////////
    // ////////////////////////////////////////////////////////////////////////////
    // Overrides from the IVisitable interface.
    public void accept(ISetPropertyActionVisitor iSetPropertyActionVisitor) {
        // Double dispatch to the visit overload that takes PropertyDoneAction.
        iSetPropertyActionVisitor.visit(this);
    }
}
