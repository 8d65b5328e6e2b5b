package com.jalleria.dradera.oculus.server;

/**
 * A state in which a SequenceServer is listening on a socket.
 * The communication session begins here.
 */
public interface IAcceptState extends IState {

    /**
     * Get the port number to listen on
     *
     * @return The port number to listen on, or 0 if any port
     * can be used.
     */
    public int getPort();
}
