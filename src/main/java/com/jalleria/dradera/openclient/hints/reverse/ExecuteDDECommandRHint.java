/*
 * Holds the topic name and command string of a DDE execute request for a visitor. The no-argument
 * constructor leaves both null.
 */
package com.jalleria.dradera.openclient.hints.reverse;

public class ExecuteDDECommandRHint implements IRHint {

    // <editor-fold desc="Static Field Declarations">
    public static final String NAME = "ExecuteDDECommandRHint";
    public static final String TOPIC_NAME = "topicName";
    public static final String COMMAND = "command";
    // </editor-fold>

    private String topicName;
    private String command;


    ExecuteDDECommandRHint() {
    }

    /**
     * Stores both values as given, with no null or length check.
     */
    ExecuteDDECommandRHint(String topicName, String command) {
        this.topicName = topicName;
        this.command = command;
    }

    public String getCommand() {
        return command;
    }

    public String getTopicName() {
        return topicName;
    }


    @Override
    public void accept(IRHintVisitor v) throws HintEncoderException {
        v.visit(this);
    }


}
