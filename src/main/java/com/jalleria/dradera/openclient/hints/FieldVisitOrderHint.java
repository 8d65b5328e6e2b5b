/*
 * Carries a FieldVisitItems list to a visitor through accept. The no-argument constructor leaves
 * the list null, so getFieldVisitItems can return null.
 */
package com.jalleria.dradera.openclient.hints;

public class FieldVisitOrderHint implements IHint {
    public static final String NAME = "FieldVisitOrderHint";
    
    private FieldVisitItems fieldVisitItems;

    FieldVisitOrderHint() {}

    FieldVisitOrderHint(FieldVisitItems fieldVisitItems) {
        this.fieldVisitItems = fieldVisitItems;
    }
    
    public FieldVisitItems getFieldVisitItems() {
        return fieldVisitItems;
    }
    
    public void accept(IHintVisitor visitor) {
        visitor.visit(this);
    }
}
