package com.jalleria.dradera.openclient.processors.telnet;

import com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

/**
 * Receiver that consumes a single telnet option byte and returns to the exit state.
 */
public class TelnetOptionState extends DefaultReceiver {
    /**
     * {@inheritDoc}
     *
     * @see com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver#defaultProcess(byte)
     */
    @Override
    public IByteReceiver defaultProcess(byte b) {
        // Any byte leads back to the exit state, so exactly one option byte is consumed and no
        // table lookup or reply takes place.
        return exitState;
    }
}
