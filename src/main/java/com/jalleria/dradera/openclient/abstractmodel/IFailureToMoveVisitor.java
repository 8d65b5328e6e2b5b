package com.jalleria.dradera.openclient.abstractmodel;

/**
 * Visitor for failure-to-move messages.
 */
public interface IFailureToMoveVisitor
{
    /**
     * A single callback, so any distinction between message kinds must be made inside it.
     */
    public void visit(IFailureToMoveMsg msg);
}
