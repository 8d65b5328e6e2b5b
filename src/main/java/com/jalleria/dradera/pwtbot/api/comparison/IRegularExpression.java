package com.jalleria.dradera.pwtbot.api.comparison;

/**
 * Provides regular expressions to a <code>IEventSource</code>, when a value requires a regular expression to apply
 * then in a comparator this interface can be used to provide it. In effect the provider fixes the rule which is to
 * be applied to the source.
 * <p/>
 * <p>The rule or regular expression provided must by
 * <ol>
 * <li>Compiled within or for this event source</li>
 * <li>Used by and for this event source</li>
 * </ol>
 * </p>
 */
public interface IRegularExpression {
    /**
     * Return the sink.
     *
     * @return
     */
    IRegularExpressionSink getSink();

    /**
     * Provide a source for the rules
     *
     * @return
     */
    IRegularExpressionSource getSource();
}
