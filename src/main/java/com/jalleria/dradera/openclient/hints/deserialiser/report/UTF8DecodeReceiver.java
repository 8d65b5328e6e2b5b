/*
 * Feeds ordinary report bytes to a character decoder and returns to the exit state; the escape
 * states first feed the held-back ESC or ESC { and then call this, so the decoder sees bytes in
 * their stream order.
 */
package com.jalleria.dradera.openclient.hints.deserialiser.report;

import com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;
import com.jalleria.dradera.openclient.util.streamdecode.IStreamToCharDecoder;

import java.io.IOException;

/**
 * Common code used to decode UTF8 characters within report data.
 * 
 */
abstract class UTF8DecodeReceiver extends DefaultReceiver {
    /**
     * Set by ReportStartupState to the report base state's decoder, so all states decode one
     * shared stream; it must be set before any byte arrives.
     */
    protected IStreamToCharDecoder decoder;
    
    /**
     * @param decoder the decoder to set
     */
    public void setStreamDecoder(IStreamToCharDecoder decoder) {
        this.decoder = decoder;
    }

    /* (non-Javadoc)
     * @see com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver#defaultProcess(byte)
     */
    @Override
    public IByteReceiver defaultProcess (byte b) {
        // Any byte handled here ends the escape sequence, so control goes back to the exit state.
        IByteReceiver nextState = exitState;
        try {
            decoder.processByte (b);
        } catch (IOException e) {
            throw new RuntimeException (e.toString());
        }
        return nextState;
    }

}
