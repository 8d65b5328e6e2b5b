/*
 * Creates DDE command hints under eExecuteDDECommand, either from two String arguments or from two
 * length-prefixed strings in the payload.
 */
package com.jalleria.dradera.openclient.hints.reverse;

import com.jalleria.dradera.openclient.hints.HintElementExtractor;
import com.jalleria.dradera.openclient.hints.HintFactoryException;

public class ExecuteDDECommandRHintFactory extends RHintFactoryWithExtractor {

    /**
     * A null or empty array gives an empty hint. Otherwise the first two elements must be Strings,
     * topic first and then command, and any further elements are ignored. A single element throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public IRHint build(Object... args) {
        int i = 0;

        if (args == null || args.length == 0) {
            return new ExecuteDDECommandRHint();
        } else {
            String topicName = (String) args[i++];
            String command = (String) args[i++];
            return new ExecuteDDECommandRHint(topicName, command);
        }
    }

    @Override
    protected IRHint createRHint(HintElementExtractor extractor) throws HintFactoryException {
        // The topic length uses a 3-wide field but the command length a 5-wide one, so the order
        // of these reads must match the sender. Each length is followed directly by that many
        // characters.
        int topicNameLength = (int) extractor.getDecimalValue(3);
        String topicName = extractor.getLString(topicNameLength);
        int commandNameLength = (int) extractor.getDecimalValue(5);
        String commandName = extractor.getLString(commandNameLength);
        return new ExecuteDDECommandRHint(topicName, commandName);
    }

    public ExecuteDDECommandRHintFactory() {
        super(EReverseHint.eExecuteDDECommand);
    }
}
