/*
 * Field-less hint signalling a request for column sort information; accept dispatches it to the
 * visitor.
 */
package com.jalleria.dradera.openclient.hints;

public class RequestColumnSortInfoHint implements IHint {

    public static final String NAME = "RequestColumnSortInfoHint";

    @Override
    public void accept(IHintVisitor visitor) {
        visitor.visit(this);
    }
}
