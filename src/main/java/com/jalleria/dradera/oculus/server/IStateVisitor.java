package com.jalleria.dradera.oculus.server;

import java.io.IOException;

/**
 * Visitor for the IState visitable object
 */
public interface IStateVisitor {
    /**
     * Visit an AcceptState
     */
    public void visit (IAcceptState accept) throws IOException;

    /**
     * Visit a SendState
     */
    public void visit (ISendState send) throws IOException;

    /**
     * Visit a ReceiveState
     */
    public void visit (IReceiveState rec) throws IOException;
}
