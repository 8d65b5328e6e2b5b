/*
 * Payload-free hint telling visitors to restart a report.
 */
package com.jalleria.dradera.openclient.hints;

public class RestartReportHint implements IHint {

    public static final String NAME = "RestartReportHint";

    RestartReportHint() {
    }

    @Override
    public void accept(IHintVisitor visitor) {
        visitor.visit(this);
    }
}
