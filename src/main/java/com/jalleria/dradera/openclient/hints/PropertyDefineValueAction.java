package com.jalleria.dradera.openclient.hints;

/**
 * Immutable action carrying a segment length and the token list for defining a value; a visitor
 * handles it through accept.
 */
@SuppressWarnings("unused")
public class PropertyDefineValueAction implements IVisitableSetPropertyAction {

    // ////////////////////////////////////////////////////////////////////////////
    // ////////////////////////////////////////////////////////////////////////////
    // Constants.
    /**
     * The name of this property define value action.
     */
    public static final String NAME = "PropertyDefineValueAction";

    /**
     * The segment length.
     */
    public static final String SEGMENT_LENGTH = "segmentLength";

    // ////////////////////////////////////////////////////////////////////////////
    // ////////////////////////////////////////////////////////////////////////////
    // Attributes
    /**
     * The length of the segment.
     */
    private long segmentLength;

    /**
     * The token data required to define the value.
     */
    private PropertyDefineValueTokens defineValueTokens;

    // ////////////////////////////////////////////////////////////////////////////
    // ////////////////////////////////////////////////////////////////////////////
    // Constructors.
    /**
     * Creates a new property define value action with the specified segment length and list of defined value token data.
     * @param segmentLength the length of the segment.
     * @param defineValueTokens the defined value token data.
     */
    public PropertyDefineValueAction(long segmentLength, PropertyDefineValueTokens defineValueTokens) {
        // The value is stored as given, with no range check on the length.
        this.segmentLength = segmentLength;
        // The list is kept by reference, so later changes by the caller to the same list are seen
        // by this action.
        this.defineValueTokens = defineValueTokens;
    }

    // ////////////////////////////////////////////////////////////////////////////
    // ////////////////////////////////////////////////////////////////////////////
    // Accessors.
    /**
     * Returns the length of the segment.
     * @return the length of the segment.
     */
    public long getSegmentLength() {
        return this.segmentLength;
    }

    /**
     * Returns the list of the defined value token data.
     * @return the defined value token data.
     */
    public PropertyDefineValueTokens getDefineValueTokens() {
        // Returns the stored list itself, not a copy; it may be null if the constructor was given
        // null.
        return this.defineValueTokens;
    }

    // ////////////////////////////////////////////////////////////////////////////
    // ////////////////////////////////////////////////////////////////////////////
    // Overrides from the IVisitableSetPropertyAction interface.
    /**
     * Accepts the visitor
     * @param iSetPropertyActionVisitor the property action visitor
     */
    public void accept(ISetPropertyActionVisitor iSetPropertyActionVisitor) {
        // Double dispatch: the overload of visit that takes this class is chosen at compile time.
        iSetPropertyActionVisitor.visit(this);
    }
}
