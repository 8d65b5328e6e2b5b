package com.jalleria.dradera.openclient.hints;

/**
 * Hint carrying a help message.
 */
public class HelpMessageHint implements IHint {
    
    /**
     * Name under which this hint is identified; HELP_MESSAGE is the key for its single field.
     */
    public static final String NAME = "HelpMessageHint";
    public static final String HELP_MESSAGE = "helpMessage";
    
    private String helpMessage;
    
    // The actual creation of Hints should be performed by IHintFactory impls
    HelpMessageHint() {}
    /**
     * Package-private so that instances come from HelpMessageHintFactory rather than callers.
     */
    HelpMessageHint(String helpMessage) { this.helpMessage = helpMessage; }

    /**
     * @return the help message
     */
    public String getHelpMessage() { return helpMessage; }
    
    @Override
    public void accept(IHintVisitor v) { v.visit(this); }

}
