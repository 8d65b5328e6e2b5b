package com.jalleria.dradera.openclient.processors.telnet;

import com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

/**
 * This TelnetState is built as part of the terminal type negotiation process (terminal code).
 */
public class TerminalTypeState extends DefaultReceiver {
    /**
     * Creates the state with the {@code TerminalTypeSendState} and {@code TerminalTypeIsState} as the next states.
     *
     * @param isState {@code TerminalTypeIsState}
     * @param sendState {@code TerminalTypeSendState}
     */
    public TerminalTypeState(
            final IByteReceiver isState,
            final IByteReceiver sendState) {
        this.isState = isState;
        this.sendState = sendState;
    }

    /**
     * Receives byte 0x00, this puts IS state into action.
     *
     * @see com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver#byte0x00(byte)
     */
    @Override
    public IByteReceiver byte0x00(byte b) {
        // The byte after the option code selects the direction: 0 (IS) leads to the state that
        // skips the text.
        return this.isState;
    }

    /**
     * Receives byte 0x01, this puts SEND state into action.
     *
     * @see com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver#byte0x01(byte)
     */
    @Override
    public IByteReceiver byte0x01(byte b) {
        // 1 (SEND) leads to the state that answers with the configured terminal type once IAC
        // arrives.
        return this.sendState;
    }

    /**
     * Throws exception for all other bytes.
     *
     * @see com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver#defaultProcess(byte)
     */
    @Override
    public IByteReceiver defaultProcess(byte b) {
        // Any byte other than 0 or 1 is a protocol error in this state and makes it throw.
        throw new RuntimeException("TerminalTypeState: Not had option byte and asked to process byte " + b);
    }

    private IByteReceiver isState;

    private IByteReceiver sendState;
}
