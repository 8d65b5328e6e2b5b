/*
 * Callbacks for three case modes: upper, lower and case-sensitive.
 */
package com.jalleria.dradera.openclient.servlet;

public interface ICaseVisitor {

    void toUpper();
    void toLower();
    void caseSensitive();
}
