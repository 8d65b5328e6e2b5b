package com.jalleria.dradera.openclient.processors.telnet;

import com.jalleria.dradera.openclient.comms.IByteDestination;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

/**
 * Processes the option byte following a WILL command from the server.
 */
public class WillState extends TelnetProcessOptionState {
    /**
     * @param optionTable  telnet option table to be used by this state
     * @param dest         destination to be used to send responses
     */
    public WillState(final TelnetOption[] optionTable, final IByteDestination dest) {
        super(optionTable, dest);
    }

    /**
     * {@inheritDoc}
     *
     * @see com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver#defaultProcess(byte)
     */
    @Override
    public IByteReceiver defaultProcess(byte b) {
        // Java bytes are signed, so 0x80 to 0xFF arrive as -128 to -1. Adding 256 maps them to
        // table slots 128 to 255; for example -5 becomes 251. The table therefore needs 256
        // entries.
        int idx = b;
        if (idx < 0) {
            idx += 256;
        }

        TelnetOption option = this.optionTable[idx];

        // A wantThem value other than YES or NO leaves the state unchanged, and no reply is sent.
        if (option.getWantThem() == ETelnetOptionState.YES) {
            // -3 is DO
            sendTelnetOption(TelnetConstants.DO, b);
            option.setThem(ETelnetOptionState.YES);
        }
        else if (option.getWantThem() == ETelnetOptionState.NO) {
            // -2 is DONT
            sendTelnetOption(TelnetConstants.DONT, b);
            // After refusing with DONT, the state is set to WANT_NO rather than NO. A later WONT
            // from the other side then resolves it.
            option.setThem(ETelnetOptionState.WANT_NO);
        }

        return this.exitState;
    }
}
