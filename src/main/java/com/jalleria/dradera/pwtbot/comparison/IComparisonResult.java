package com.jalleria.dradera.pwtbot.comparison;

/**
 * Specifies the interface for returning comparison results. The aim of having this interface is
 * to permit algorithms such as ordering to decide whether or not to re-order compared entities
 *
 */
public interface IComparisonResult {
    /**
     * Returns whether or not the comparison was successful in the sense perhaps that no
     * significant difference was detected.
     * @return <code>true</code> if the comparison was successful for some definition of success,
     * <code>false</code> otherwise.
     */
    public boolean consideredEqual();
    /**
     * Returns a message describing the nature of a comparison or what the comparison was deemed
     * to have succeeded in doing.
     * @return A message describing the comparison.
     */
    public String getComparisonMessage();
}
