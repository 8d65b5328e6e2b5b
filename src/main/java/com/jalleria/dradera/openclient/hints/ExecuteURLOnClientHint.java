/*
 * Holds the list of execute commands for this hint and passes itself to a visitor through accept,
 * so the visitor's overload for this type is chosen.
 */
package com.jalleria.dradera.openclient.hints;

public class ExecuteURLOnClientHint implements IHint {
    public static final String NAME = "ExecuteURLOnClientHint";
    
    private ExecuteCommandList executeCommandList;

    /**
     * Leaves the command list null, so getExecuteCommandList returns null for hints built this
     * way.
     */
    ExecuteURLOnClientHint() {}

    ExecuteURLOnClientHint(ExecuteCommandList executeCommandList) {
        this.executeCommandList = executeCommandList;
    }

    public ExecuteCommandList getExecuteCommandList() {
        return executeCommandList;
    }

    public void accept(IHintVisitor visitor) {
        visitor.visit(this);
    }

}
