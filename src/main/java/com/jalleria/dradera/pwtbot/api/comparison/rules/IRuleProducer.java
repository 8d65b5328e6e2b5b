package com.jalleria.dradera.pwtbot.api.comparison.rules;

import com.jalleria.dradera.pwtbot.api.comparison.IRegularExpressionSource;
import com.jalleria.dradera.pwtbot.api.comparison.rules.naming.ERules;

/**
 * Produces a regular expression source for a rule
 */
public interface IRuleProducer {
    /**
     * Builds the regular expression source for the given rule; ERules.accept(IRuleProducer) routes
     * through here.
     */
    IRegularExpressionSource visit(ERules rule);
}
