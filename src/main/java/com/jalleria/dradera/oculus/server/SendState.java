package com.jalleria.dradera.oculus.server;

import java.io.IOException;

/**
 * ISendState holding a fixed sequence of bytes to send.
 */
public class SendState implements ISendState {

    private byte[] bytes;

    /**
     * Construct a SendState
     *
     * @param bytes The bytes to send when in this state
     */
    public SendState(byte[] bytes) {

        // The array is kept, not copied, so changes made by the caller alter what is sent.
        this.bytes = bytes;
    }

    public byte[] getBytes() {

        return bytes;
    }

    public void accept(IStateVisitor visitor) throws IOException {

        visitor.visit(this);
    }
}
