package com.jalleria.dradera.openclient.hints.deserialiser.report;

import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

import java.io.IOException;

/**
 * An {@link IByteReceiver} implementation for the byte after ESC { in report
 * data.
 * <p>
 * A ! starts a hint. Any other data is passed to the decoder, preceded by the
 * ESC { that was held back.
 * 
 */
public class ReportBeginProHintState extends UTF8DecodeReceiver {
    static final byte OPEN_SQUIGLY = '{'; 
    
    private IByteReceiver proHintState;

    public ReportBeginProHintState (IByteReceiver proHintState) {
        this.proHintState = proHintState;
    }

    
    /* (non-Javadoc)
     * @see com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver#byte0x21(byte)
     */
    @Override
    public IByteReceiver byte0x21 (byte b) {
        // ESC { ! has been seen, so the following bytes belong to a hint header, not report text.
        return proHintState;
    }
    
    /* (non-Javadoc)
     * @see com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver#defaultProcess(byte)
     */
    @Override
    public IByteReceiver defaultProcess (byte b) {
        try {
            // ESC and { were swallowed by the earlier states, so they are replayed in order before
            // the current byte to keep the report text intact.
            decoder.processByte (ReportEscapeState.ESC);
            decoder.processByte (OPEN_SQUIGLY);
        } catch (IOException e) {
            throw new RuntimeException (e.toString());
        }
        // The superclass decodes the current byte and returns to the exit state, the report base
        // state.
        return super.defaultProcess(b);
    }

}
