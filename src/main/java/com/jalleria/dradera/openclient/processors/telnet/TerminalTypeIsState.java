package com.jalleria.dradera.openclient.processors.telnet;

import com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

/**
 * This TelnetState is built as part of the terminal type negotiation process (IS state).
 */
public class TerminalTypeIsState extends DefaultReceiver {
    /**
     * This terminal state ignores all bytes except for IAC.
     *
     * @see com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver#defaultProcess(byte)
     */
    @Override
    public IByteReceiver defaultProcess(byte b) {
        // The terminal type text in an IS reply is skipped byte by byte, and the receiver stays in
        // this state.
        return this;
    }

    /**
     * This terminal state exits when an IAC is encountered.
     *
     * @see com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver#byte0xFF(byte)
     */
    @Override
    public IByteReceiver byte0xFF(byte b) {
        // The IAC that starts IAC SE ends the skip. The SE byte that follows is left to the exit
        // state.
        return exitState;
    }
}
