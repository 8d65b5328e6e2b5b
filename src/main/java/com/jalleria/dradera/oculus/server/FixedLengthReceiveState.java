package com.jalleria.dradera.oculus.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * IReceiveState that requires a fixed number of bytes to be received,
 * ignoring all subsequent received bytes.
 */
public class FixedLengthReceiveState extends ByteArrayOutputStream implements IReceiveState {

    private int expected;

    /**
     * Construct a FixedLengthReceiveState
     *
     * @param expected The expected number of bytes to receive
     */
    public FixedLengthReceiveState(int expected) {

        this.expected = expected;
    }
    /**
     * Get the received bytes
     *
     * @return The bytes received during this state in the
     * order which they arrived
     */
    public byte[] getReceivedBytes() {

        return toByteArray();
    }

    public boolean write(byte b) {

        // Bytes past the expected count are dropped, so the buffer never grows beyond the expected
        // length.
        if (size() < expected) { super.write(b); }
        // Keeps returning true for every byte after the limit is reached, so an expected length of
        // 0 or less ends the state on the first byte.
        return size() >= expected;
    }

    public void accept(IStateVisitor visitor) throws IOException {

        visitor.visit(this);
    }


}
