package com.jalleria.dradera.oculus.server;

import java.io.IOException;

/**
 * Visitable object that is used to start a SequenceServer
 */
public class AcceptState implements IAcceptState {

    int port;

    /**
     * Construct an AcceptState that listens on any free port
     */
    public AcceptState() {
        // Port 0 lets the socket pick a free port; the port actually bound is read back from
        // SequenceServer.getPort() once accepting has started.
        this(0);
    }

    /**
     * Construct an AcceptState that listens on
     * the specified port number
     */
    public AcceptState (int port) {
        this.port = port;
    }

    public int getPort() {
        return port;
    }

    public void accept(IStateVisitor visitor) throws IOException {

        visitor.visit(this);
    }

}
