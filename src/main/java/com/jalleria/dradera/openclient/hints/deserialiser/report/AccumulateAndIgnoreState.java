package com.jalleria.dradera.openclient.hints.deserialiser.report;

import com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

/**
 * An {@link IByteReceiver} implementation that accumulates and then ignores
 * data for the supplied length.
 * 
 */
public class AccumulateAndIgnoreState extends DefaultReceiver {

    /**
     * The exit state is taken once len bytes have been consumed; len must be at least 1, because 0
     * would be decremented to -1 and never match.
     */
    IByteReceiver exitState;
    int len;

    public AccumulateAndIgnoreState (int len, IByteReceiver exitState) {
        this.len = len;
        this.exitState = exitState;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver#defaultProcess(byte)
     */
    @Override
    public IByteReceiver defaultProcess(byte b) {
        // With len 3, the third byte returns exitState, so exactly len bytes are swallowed,
        // including the one that triggers the exit.
        len--;
        return len == 0 ? exitState : this;
    }

}
