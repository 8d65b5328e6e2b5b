/*
 * Has one callback per rule kind, and each ERules constant calls its matching method from accept,
 * so adding a rule needs both.
 */
package com.jalleria.dradera.pwtbot.api.comparison.rules;

/**
 * Provide rules as visitable instances
 */
public interface IRuleVisitor {

    Object empty();

    Object numeric();

    Object anything();

    Object date();

    Object date4();

    Object cdate();

    Object alphaPIC();

    Object numericPIC();

    Object userDefined();

    Object time();

    Object contains();
}
