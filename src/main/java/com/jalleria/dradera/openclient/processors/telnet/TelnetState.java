package com.jalleria.dradera.openclient.processors.telnet;

import com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

/**
 * Telnet state base class.
 */
public abstract class TelnetState extends DefaultReceiver {
    /**
     * @param subnegotiationState {@code IByteReceiver} for state processing subnegotiations
     */
    public TelnetState(final IByteReceiver subnegotiationState) {
        // Only the SB byte (0xFA) leads to this state; every other command handled here returns to
        // the exit state.
        this.subnegotiationState = subnegotiationState;
    }

    /**
     * Discards IAC when found in this state.
     *
     * @see
     * com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver#byte0xFF(byte)
     */
    @Override
    public IByteReceiver byte0xFF(byte b) {
        // A doubled IAC (0xFF 0xFF) is dropped here rather than passed on as a data byte.
        return exitState;
    }

    /**
     * Discards SE when found in this state.
     *
     * @see
     * com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver#byte0xF0(byte)
     */
    @Override
    public IByteReceiver byte0xF0(byte b) {
        // An SE arriving outside a subnegotiation ends the command with no other effect.
        return exitState;
    }

    /**
     * Discards NOP when found in this state.
     *
     * @see
     * com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver#byte0xF1(byte)
     */
    @Override
    public IByteReceiver byte0xF1(byte b) {
        // NOP through GA (0xF1 to 0xF9) are each consumed as a complete two-byte command with no
        // action taken.
        return exitState;
    }

    /**
     * Discards DATA_MARK when found in this state.
     *
     * @see
     * com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver#byte0xF2(byte)
     */
    @Override
    public IByteReceiver byte0xF2(byte b) {
        return exitState;
    }

    /**
     * Discards BREAK when found in this state.
     *
     * @see
     * com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver#byte0xF3(byte)
     */
    @Override
    public IByteReceiver byte0xF3(byte b) {
        return exitState;
    }

    /**
     * Discards IP when found in this state.
     *
     * @see
     * com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver#byte0xF4(byte)
     */
    @Override
    public IByteReceiver byte0xF4(byte b) {
        return exitState;
    }

    /**
     * Discards AO when found in this state.
     *
     * @see
     * com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver#byte0xF5(byte)
     */
    @Override
    public IByteReceiver byte0xF5(byte b) {
        return exitState;
    }

    /**
     * Discards AYT when found in this state.
     *
     * @see
     * com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver#byte0xF6(byte)
     */
    @Override
    public IByteReceiver byte0xF6(byte b) {
        return exitState;
    }

    /**
     * Discards EC when found in this state.
     *
     * @see
     * com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver#byte0xF7(byte)
     */
    @Override
    public IByteReceiver byte0xF7(byte b) {
        return exitState;
    }

    /**
     * Discards EL when found in this state.
     *
     * @see
     * com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver#byte0xF8(byte)
     */
    @Override
    public IByteReceiver byte0xF8(byte b) {
        return exitState;
    }

    /**
     * Discards GA when found in this state.
     *
     * @see
     * com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver#byte0xF9(byte)
     */
    @Override
    public IByteReceiver byte0xF9(byte b) {
        return exitState;
    }

    /**
     * Starts subnegotiation when found in this state.
     *
     * @see
     * com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver#byte0xFA(byte)
     */
    @Override
    public IByteReceiver byte0xFA(byte b) {
        // SB hands the following bytes to the subnegotiation state until that state returns its
        // own exit.
        return subnegotiationState;
    }

    /**
     * Throws an unexpected exception when an unexpected character is found in this state.
     *
     * @see com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver#defaultProcess(byte)
     */
    @Override
    public IByteReceiver defaultProcess(byte b) {
        // Bytes the subclasses do not handle end processing with an unchecked exception. Since b
        // is a signed byte, IAC-range values appear negative in the message, for example 0xFB
        // shows as -5.
        throw new RuntimeException("TelnetState: unexpected byte " + b);
    }

    /** {@code IByteReceiver} for the subnegotiation state. */
    private IByteReceiver subnegotiationState;
}
