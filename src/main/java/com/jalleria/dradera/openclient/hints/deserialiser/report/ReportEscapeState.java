package com.jalleria.dradera.openclient.hints.deserialiser.report;

import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

import java.io.IOException;

/**
 * An {@link IByteReceiver} implementation for the byte after ESC in report
 * data.
 * <p>
 * A { may begin a hint. Any other data is passed to the decoder, preceded by
 * the ESC that was held back.
 * 
 */
public class ReportEscapeState extends UTF8DecodeReceiver {
    
    static final byte ESC = 0x1B;
    private IByteReceiver proHintState;

    public ReportEscapeState (IByteReceiver proHintState) {
        this.proHintState = proHintState;
    }

    
    /* (non-Javadoc)
     * @see com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver#byte0x7B(byte)
     */
    @Override
    public IByteReceiver byte0x7B (byte b) {
        // Only { can continue a hint, so the ESC is still held back at this point.
        return proHintState;
    }

    
    /* (non-Javadoc)
     * @see com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver#defaultProcess(byte)
     */
    @Override
    public IByteReceiver defaultProcess (byte b) {
        try {
            // The held-back ESC was ordinary report text, so it goes to the decoder before the
            // current byte.
            decoder.processByte (ESC);
        } catch (IOException e) {
            throw new RuntimeException (e.toString());
        }
        return super.defaultProcess(b);
    }
    

}
