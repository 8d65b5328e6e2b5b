package com.jalleria.dradera.openclient.processors.telnet;

import com.jalleria.dradera.openclient.comms.IByteDestination;
import com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

/**
 * This TelnetState is built as part of the terminal type negotiation process (SEND state).
 * <p>On receiving SEND, the configured terminal type is sent to the server.</p>
 */
public class TerminalTypeSendState extends DefaultReceiver {
    /**
     * Creates the state.
     *
     * @param dest {@code IByteDestination} to send bytes to server to
     * @param terminalType configured terminal type
     * @param options configured telnet options
     */
    public TerminalTypeSendState(
        final IByteDestination dest,
        final String terminalType,
        final TelnetOption[] options) {
        this.options = options;
        this.dest = dest;
        this.terminalType = terminalType;
    }

    /**
     * Processes a received IAC.
     *
     * @see com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver#byte0xFF(byte)
     */
    @Override
    public IByteReceiver byte0xFF(byte b) {
        // Code 24 is the terminal type option, which we must have agreed to (WILL) ourselves
        TelnetOption terminal = this.options[TelnetConstants.TERMINALTYPE];

        // Option 24 has to be YES on our side. Otherwise an exception is thrown before
        // anything is written, so a partial reply is never sent.
        if (terminal.getUs() != ETelnetOptionState.YES) {
            throw new RuntimeException("TerminalTypeSendState: unable to send terminal type us:"+  terminal.getUs() + " them:" + terminal.getThem());
        }

        // This is subnegotiation code negotiate terminal type
        byte[] startOfTerminalTypeTelnetCommand = new byte[] {TelnetConstants.IAC, TelnetConstants.SB, TelnetConstants.TERMINALTYPE, TelnetConstants.TERMINALTYPE_IS};
        // The frame is IAC SB 24 IS, then the type bytes, then IAC SE. In signed bytes, -1 is
        // 0xFF, -6 is 0xFA, -16 is 0xF0, and 0 is IS.
        byte[] endOfTerminalTypeTelnetCommand = new byte[] {TelnetConstants.IAC, TelnetConstants.SE};
        // getBytes() uses the platform default charset, so the bytes sent depend on the JVM
        // running the client. A null terminalType fails here with a NullPointerException.
        byte[] terminalTypeBytes = this.terminalType.getBytes();
        // Locking on dest keeps the three writes together, so another thread that synchronizes on
        // the same object cannot slip bytes into the middle of the frame.
        synchronized(this.dest) {
           this.dest.write(startOfTerminalTypeTelnetCommand);
           if (terminalTypeBytes != null) {
               this.dest.write(terminalTypeBytes);
           }
           this.dest.write(endOfTerminalTypeTelnetCommand);
        }

        return exitState;
    }

    /**
     * Throws an exception when an unexpected byte is received.
     *
     * @see
     * com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver#defaultProcess(byte)
     */
    @Override
    public IByteReceiver defaultProcess(byte b) {
        // After SEND, only the IAC of IAC SE is expected; any other byte makes this state throw.
        throw new RuntimeException("TerminalTypeSendState: unexpected byte " + b);
    }

    /** {@code TelnetOption} table for the telnet session. */
    private TelnetOption[] options;

    /** {@code IByteDestination} for sending bytes to the telnet server. */
    private IByteDestination dest;

    /** Terminal type configured for us. */
    private String terminalType;
}
