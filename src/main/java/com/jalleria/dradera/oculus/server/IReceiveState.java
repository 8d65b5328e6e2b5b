package com.jalleria.dradera.oculus.server;

/**
 * A state in which a SequenceServer receives data.  Until this state
 * terminates the server will remain in it.
 */
public interface IReceiveState extends IState {

    /**
     * Get the bytes received by this state in arrival order
     *
     * @return A byte array representing the received bytes
     */
    public byte[] getReceivedBytes();

    /**
     * Register that a byte has been received.
     *
     * @param b  The byte received
     *
     * @return <code>true</code> if this state has terminated and the next
     * Visitable state should be visited, <code>false</code> if not.
     */
    public boolean write(byte b);
}
