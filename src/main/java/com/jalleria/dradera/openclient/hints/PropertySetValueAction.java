package com.jalleria.dradera.openclient.hints;

import com.jalleria.dradera.openclient.abstractmodel.visitors.PropertyException;

public class PropertySetValueAction implements IVisitableSetPropertyAction {

    // ////////////////////////////////////////////////////////////////////////////
    // ////////////////////////////////////////////////////////////////////////////
    // Constants.
    /**
     * The name of this property set value action.
     */
    public static final String NAME = "PropertySetValueAction";

    /**
     * The segment length.
     */
    public static final String SEGMENT_LENGTH = "segmentLength";

    // ////////////////////////////////////////////////////////////////////////////
    // ////////////////////////////////////////////////////////////////////////////
    // Attributes.
    /**
     * The segment length.
     */
    private long segmentLength;

    /**
     * The list of property widget tokens.
     */
    private PropertySetValueWidgetTokens widgetTokens;

    // ////////////////////////////////////////////////////////////////////////////
    // ////////////////////////////////////////////////////////////////////////////
    // Constructors.
    /**
     * Creates a new property set value action with the specified segment length and property widget tokens.
     * @param segmentLength the segment length.
     * @param widgetTokens the property widget tokens.
     */
    public PropertySetValueAction(long segmentLength, PropertySetValueWidgetTokens widgetTokens) {
        // The segment length is stored unchecked; nothing here compares it with the contents of
        // the token list.
        this.segmentLength = segmentLength;
        // Kept by reference; may be null.
        this.widgetTokens = widgetTokens;
    }

    // ////////////////////////////////////////////////////////////////////////////
    // ////////////////////////////////////////////////////////////////////////////
    // Accessors.
    /**
     * Returns the segment length.
     * @return the segment length.
     */
    public long getSegmentLength() {
        return this.segmentLength;
    }

    /**
     * Returns the property widget tokens.
     * @return the property widget tokens.
     */
    public PropertySetValueWidgetTokens getWidgetTokens() {
        return this.widgetTokens;
    }

    // ////////////////////////////////////////////////////////////////////////////
    // ////////////////////////////////////////////////////////////////////////////
    // Overrides from the IVisitableSetPropertyAction.
    /**
     * Accepts the visitor
     * @param iSetPropertyActionVisitor the property action visitor
     */
    public void accept(ISetPropertyActionVisitor iSetPropertyActionVisitor) {

        // A PropertyException from the visitor is swallowed here, so a caller cannot detect a
        // failed set. Other runtime exceptions still propagate.
        try {
            iSetPropertyActionVisitor.visit(this);
        }
        catch (PropertyException pe) {
            // The message is fetched and discarded; this call has no effect.
            pe.getMessage();
            // Ignored
        }
    }
}
