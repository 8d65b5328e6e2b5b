package com.jalleria.dradera.oculus.server;

/**
 * State in which a predefined byte sequence can be sent by a SequenceServer
 */
public interface ISendState extends IState {

    /**
     * Get the bytes to send when in this state.
     *
     * @return The bytes to send when in this state in a byte array of any length
     */
    public byte[] getBytes();

}
