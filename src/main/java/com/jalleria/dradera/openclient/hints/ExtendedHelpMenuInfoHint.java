/*
 * Carries an ExtendedHelpMenuSet to a visitor through accept. The no-argument constructor leaves
 * the set null, so getExtendedHelpMenuSet can return null.
 */
package com.jalleria.dradera.openclient.hints;

public class ExtendedHelpMenuInfoHint implements IHint {
    public static final String NAME = "ExtendedHelpMenuInfoHint";
    
    private ExtendedHelpMenuSet extendedHelpMenuSet;

    ExtendedHelpMenuInfoHint() {}

    ExtendedHelpMenuInfoHint(ExtendedHelpMenuSet extendedHelpMenuSet) {
        this.extendedHelpMenuSet = extendedHelpMenuSet;
    }

    public ExtendedHelpMenuSet getExtendedHelpMenuSet() {
        return extendedHelpMenuSet;
    }

    public void accept(IHintVisitor visitor) {
        visitor.visit(this);
    }
}
