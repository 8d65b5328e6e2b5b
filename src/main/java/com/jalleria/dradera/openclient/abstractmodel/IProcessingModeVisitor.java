/*
 * Has one visit method for each processing mode: add, change, delete and lookup. None takes
 * arguments or returns a result.
 */
package com.jalleria.dradera.openclient.abstractmodel;

public interface IProcessingModeVisitor {
    void visitAdd();

    void visitChange();

    void visitDelete();

    void visitLookup();
}
