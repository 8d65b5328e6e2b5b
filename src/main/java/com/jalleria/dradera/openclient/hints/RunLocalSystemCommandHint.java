/*
 * Carries a single command string, exposed through getCommand, to the IHintVisitor overload for
 * this type.
 */
package com.jalleria.dradera.openclient.hints;

public class RunLocalSystemCommandHint implements IHint {

    public static final String NAME = "RunLocalSystemCommandHint";

    public static final String COMMAND = "command";

    private String command;

    /**
     * Leaves the command null.
     */
    RunLocalSystemCommandHint() {
    }

    RunLocalSystemCommandHint(String command) {
        this.command = command;
    }

    /**
     * @return the command
     */
    public String getCommand() {
        return command;
    }

    @Override
    public void accept(IHintVisitor visitor) {
        visitor.visit(this);
    }

}
