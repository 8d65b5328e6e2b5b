package com.jalleria.dradera.openclient.processors.telnet;

import com.jalleria.dradera.openclient.comms.IByteDestination;
import com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver;

/**
 * Abstract base class for states that process the option byte of a telnet option negotiation.
 */
public abstract class TelnetProcessOptionState extends DefaultReceiver {
    /**
     * @param optionTable  telnet option table to be used by this state
     * @param destination  destination to be used to send responses
     */
    public TelnetProcessOptionState(final TelnetOption[] optionTable, final IByteDestination destination) {
        this.optionTable = optionTable;
        this.destination = destination;
    }

    /**
     * Returns the telnet option table used by this state.
     *
     * @return telnet option table
     */
    public TelnetOption[] getOptionTable() {
        // This returns the shared array itself, so changes made through it are seen by every state
        // holding the same table.
        return this.optionTable;
    }

    /**
     * Sends a telnet option command with the specified command and option bytes to the telnet server.
     *
     * @param command telnet command
     * @param option telnet option
     */
    protected void sendTelnetOption(final byte command, final byte option) {
        // -1 is IAC
        byte[] buf = new byte[] { TelnetConstants.IAC, command, option };
        // The three bytes go out in a single write, so IAC, command and option stay together in
        // the output.
        this.destination.write(buf);
    }

    /** {@code TelnetOption} table used by this state. */
    protected TelnetOption[] optionTable;

    /** {@code IByteDestination} to send response to the telnet server to. */
    private IByteDestination destination;
}
