package com.jalleria.dradera.openclient.processors.telnet;

import com.jalleria.dradera.openclient.comms.IByteDestination;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

/**
 * Processes the option byte following a WONT command from the server.
 */
public class WontState extends TelnetProcessOptionState {

    /**
     * @param optionTable  telnet option table to be used by this state
     * @param dest         destination to be used to send responses
     */
    public WontState(final TelnetOption[] optionTable, final IByteDestination dest) {
        super(optionTable, dest);
    }

    /**
     * {@inheritDoc}
     *
     * @see com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver#defaultProcess(byte)
     */
    @Override
    public IByteReceiver defaultProcess(byte b) {
        // This is the same signed-to-unsigned mapping as in WillState, so option bytes of 128 and
        // above index slots 128 to 255.
        int idx = b;
        if (idx < 0) {
            idx += 256;
        }

        TelnetOption option = this.optionTable[idx];

        // -2 is DONT
        if (option.getThem() == ETelnetOptionState.YES) {
            if (option.getWantThem() == ETelnetOptionState.NO) {
                sendTelnetOption(TelnetConstants.DONT, b);
                option.setThem(ETelnetOptionState.NO);
            }
            else if (option.getWantThem() == ETelnetOptionState.YES) {
                sendTelnetOption(TelnetConstants.DONT, b);
                option.setThem(ETelnetOptionState.NO);
            }
        }
        else if (option.getThem() == ETelnetOptionState.WANT_NO) {
            // This WONT answers a DONT that was sent earlier, so the pending WANT_NO becomes NO.
            sendTelnetOption(TelnetConstants.DONT, b);
            option.setThem(ETelnetOptionState.NO);
        }

        return exitState;
    }
}
