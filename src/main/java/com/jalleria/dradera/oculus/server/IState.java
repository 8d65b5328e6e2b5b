package com.jalleria.dradera.oculus.server;

import java.io.IOException;

    /**
     * IState represents a state in a communication session.
     * The states in a sequence may be visited in order by
     * a SequenceServer implementation.
     */
    public interface IState {
        /**
         * Double dispatch: each state calls the visit overload that matches its own interface, so
         * the visitor handles it by type.
         */
        public void accept(IStateVisitor visitor) throws IOException;
    }
