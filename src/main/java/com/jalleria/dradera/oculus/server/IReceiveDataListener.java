package com.jalleria.dradera.oculus.server;

import java.io.ByteArrayOutputStream;

/**
 * Observer interface that allows customized responses to a SequenceServer.
 */
public interface IReceiveDataListener {

    /**
     * It is this stream's responsibility to react to the bytes
     * that the SequenceServer receives.
     */
    public ByteArrayOutputStream getOutputStream();

    /**
     * Informs this listener that the receive is complete.  That is, this
     * listener will no longer receive data.
     */
    public void receiveComplete();

}
