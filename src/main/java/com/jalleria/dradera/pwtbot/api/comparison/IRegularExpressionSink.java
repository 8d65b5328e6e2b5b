package com.jalleria.dradera.pwtbot.api.comparison;

/**
 * Interface for a supply of <code>IRegularExpressionSource</code> instances.
 */
public interface IRegularExpressionSink {
    /**
     * Set the pattern of the regular expression to provide a source for.
     *
     * @return <code>true</code> on successful extraction and compilation, <code>false</code> is returned if the
     * pattern cannot be compiled.
     */
    boolean setPatternText(String pattern);

    /**
     * Compile the regular expression
     *
     * @return <code>true</code> if the pattern was compiled
     */
    boolean compile();
}
