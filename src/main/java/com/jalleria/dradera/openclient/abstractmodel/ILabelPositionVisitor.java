/*
 * Has one visit method for each label position, covering top, mid, bottom and below rows by left,
 * center and right columns. It also has a default and three methods named unused, and each returns
 * an Object chosen by the visitor.
 */
package com.jalleria.dradera.openclient.abstractmodel;

public interface ILabelPositionVisitor {
    Object visitTopLeft();

    Object visitTopCenter();

    Object visitTopRight();

    Object visitMidLeft();

    Object visitMidCenter();

    Object visitMidRight();

    Object visitBottomLeft();

    Object visitBottomCenter();

    Object visitBottomRight();

    Object visitBelowLeft();

    Object visitBelowCenter();

    Object visitBelowRight();

    Object visitDefault();

    Object visitUnused_1();

    Object visitUnused_5();

    Object visitUnused_6();
}
