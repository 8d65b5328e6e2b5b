package com.jalleria.dradera.openclient.util.streamdecode;

import com.jalleria.dradera.openclient.util.ICharSink;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;

/**
 * Construct an instance of this class to decode a stream of bytes into characters.
 */
public class EncodedStreamDecoder {
    /**
     * Pending bytes of one char; more than 10 without a decoded char overflows and is rethrown as
     * a RuntimeException.
     */
    byte[] input = new byte[10];
    int index;
    CharsetDecoder decoder;
    ICharSink sink;
   
    /**
     * Construct an instance of this class to decode a stream of bytes into chars
     * @param encoding An arbitrary Java Charset name
     * @param sink An ICharSink object to retrieve the chars object 
     */
    public EncodedStreamDecoder(String encoding, ICharSink sink) {
        decoder = Charset.forName(encoding).newDecoder();
        // Malformed bytes are ignored so a partial sequence decodes to nothing and the next byte
        // is appended.
        decoder.onMalformedInput(CodingErrorAction.IGNORE);
        this.sink = sink;
    }

    /**
     * Processes a byte received over the stream
     * @param b the byte received
     */
    public void processByte(byte b) { 
        try {
            input[index++] = b;
            // The whole buffered prefix is decoded afresh each time.
            CharBuffer cb = decoder.decode(ByteBuffer.wrap(input, 0, index));
            // Every decoded char is emitted and the buffer is then reset.
            if (cb.limit() >= 1) {        // got one or more chars
                for (int i = 0; i < cb.limit(); i++) {
                    sink.put(cb.get(i));
                }
                index = 0;
            }
        }
        catch (Exception e) {index = 0; throw new RuntimeException(e);}
    }
    
}
