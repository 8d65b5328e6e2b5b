package com.jalleria.dradera.pwtbot.api.comparison;

/**
 * A regular expression.
 */
public interface IRegularExpressionSource {

    /**
     * Return the original pattern text.
     *
     * @return
     */
    String getPatternText();

    /**
     * Compile the pattern into a regular expression for fast matches.
     */
    boolean compile();

    /**
     * Determine whether the rules in this object allow this match. This method is for one-off tests, for more
     * than one test use <code>Pattern</code> directly.
     *
     * @param pattern to test against the rules.
     * @return <code>true</code> if it matches.
     */
    boolean matches(String pattern);

    /**
     * The number of attributes that this store per instance
     *
     * @return
     */
    int getAttributeCount();

    /**
     * Returns the name of the attribute identified by the index
     *
     * @param idx
     * @return
     */
    String getAttributeName(int idx);

    /**
     * Set the value of, or remove, an attribute
     *
     * @param name
     * @param value to set, <code>null</code> to remove.
     * @return <code>true</code> when explicitly set, <code>false</code> if removed.
     */
    public boolean setAttribute(String name, Object value);

    /**
     * Get the value of an attribute with the given name.
     *
     * @param name
     * @return <code>null</code> if not known, otherwise the value.
     */
    public Object getAttribute(String name);
}
