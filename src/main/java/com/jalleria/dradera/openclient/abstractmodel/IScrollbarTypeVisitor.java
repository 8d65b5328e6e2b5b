package com.jalleria.dradera.openclient.abstractmodel;

/** Interface for a visitor pattern. */
public interface IScrollbarTypeVisitor {
    /**
     * One callback per scrollbar type: classic, windows or off.
     */
    Object visitClassic();

    Object visitWindows();

    Object visitOff();
}
