package com.jalleria.dradera.openclient.hints;

import com.jalleria.dradera.openclient.abstractmodel.ISessionInfo;
import com.jalleria.dradera.openclient.util.ICharSink;
import com.jalleria.dradera.openclient.util.streamdecode.DecoderFactory;
import com.jalleria.dradera.openclient.util.streamdecode.IEncodeDecodeSource;
import com.jalleria.dradera.openclient.util.streamdecode.IStreamToCharDecoder;

import java.io.CharArrayWriter;
import java.io.UnsupportedEncodingException;

public class HintElementExtractor {

    
    /**
     * Shared empty source, so the byte array is never null after setBytes.
     */
    static final byte[] EMPTY = new byte[0];
    static final String UTF8_ENCODING = "UTF-8";
    private IRawHintFactory hf = null;
    /**
     * Read position into bytes; every sequential getter advances it, while getByte(int) and
     * peekByte do not.
     */
    public int currOffset = 0;    
    private byte[] bytes = null;
    private CharAccumulator ca;
    private IStreamToCharDecoder dec;
    private ISessionInfo sessionInfo;
    
    
    
    public HintElementExtractor(IEncodeDecodeSource encDecSource, ISessionInfo si)
    {
        this.ca = new CharAccumulator();
        // The decoder writes its characters into ca, which getStringFromBytes drains after each
        // string.
        this.dec = encDecSource.getDecoder(this.ca);
        setBytes(null);
        sessionInfo = si;
    }
    
    
    /**
     * NB: Assumes use UTF-8 encoded source data
     * 
     * @param bytes The source bytes to be processed into a String 
     * @param si ISessionInfo and implementation class e.g. where ephemeral state can be managed 
     * @throws HintFactoryException
     */
    public HintElementExtractor(byte[] bytes, ISessionInfo si) throws HintFactoryException 
    {
        this(bytes);
        sessionInfo = si;
    }

    /**
     * NB: Assumes use UTF-8 encoded source data
     * @param bytes The source bytes to be processed into a String
     * @throws HintFactoryException
     */
    public HintElementExtractor(byte[] bytes) throws HintFactoryException
    {
        if (null == bytes) throw new NullHintFactoryException();
        
        // Byte-array sources are always decoded as UTF-8, whatever encoding the session uses.
        IEncodeDecodeSource encDecSource = new DecoderFactory().getSourceFor(UTF8_ENCODING);

        this.ca = new CharAccumulator();
        this.dec = encDecSource.getDecoder(this.ca);

        setBytes(bytes);
    }


    /**
     * NB: Assumes use UTF-8 encoded source data
     * 
     * @param hf The IRawHintFactory from which this HintElementExtractor is being dispatched
     *        This will be used to annotate Exceptions generated during processing with the
     *        name of the hint.
     * @param bytes The source bytes to be processed into a String
     * @param si ISessionInfo and implementation class e.g. where ephemeral state can be managed 
     * @throws HintFactoryException
     */
    public HintElementExtractor(IRawHintFactory hf, byte[] bytes, ISessionInfo si) throws HintFactoryException
    {
        this(hf, bytes);
        sessionInfo = si;
    }

    /**
     * NB: Assumes use UTF-8 encoded source data
     * @param hf The IRawHintFactory from which this HintElementExtractor is being dispatched
     * This will be used to annotate Exceptions generated during processing with the
     * name of the hint.
     * @param bytes The source bytes to be processed into a String 
     * @throws HintFactoryException
     */
    public HintElementExtractor(IRawHintFactory hf, byte[] bytes) throws HintFactoryException 
    {
        this(bytes);
        this.hf = hf;
    }

    /**
     * @param bytes The bytes source to set, or null to reset to an empty source.
     */
    public void setBytes(byte[] bytes)
    {
        // Resetting also rewinds currOffset to 0, so a reused extractor starts from the beginning
        // of the new data.
        this.bytes = bytes != null ? bytes : EMPTY;
        currOffset = 0;
    }

    
    /**
     * @return The byte contents of this extractor (never null)
     */
    public byte[] getByteContents() { return this.bytes; }
    
    /**
     * @return The session container for ephemeral state
     */
    public ISessionInfo getSessionInfo() { return sessionInfo; }
    
    /**
     * Set the SessionInfo implementation for this instance.
     * @param si ISessionInfo implementation class instance.
     */
    public void setSessionInfo(ISessionInfo si) { this.sessionInfo = si; }
    
    public int getLength() throws HintFactoryException {
        return this.bytes.length;
    }
    
    public int getByte(int index) throws HintFactoryException
    {
        if (index < bytes.length)
        {
            int rv = bytes[index];
            if (rv < 0) {
                // Maps a negative signed byte to its unsigned value, e.g. byte -1 (0xFF) gives 127
                // + 128 = 255, so the result is always 0..255.
                rv = ((int)bytes[index] & 0x007F) + 0x0080;
            }
            return rv;
        }
        else
        {
            throw new HintFactoryException(hf, "Byte not available at index : " + index);
        }
    }

    
    
    /**
     * Reads iLen bytes, each an ASCII hex digit, and returns their concatenated digit values
     * parsed as decimal, e.g. "1","A" gives "1"+"10" = "110" → 110.
     */
    public int getBytes(int iLen) throws HintFactoryException
    {
        // Read the specified number of bytes.
        String strVal = "";
        int retVal = 0;
        String asChar = null;
    
        for (int iX = 0; iX < iLen; ++iX)
        {
            // If there are no characters to get, fail.
            if (currOffset >= bytes.length)
                throw new InsufficientBytesHintFactoryException(1, 0);
            
            // Build up the string until we run out of data.
            try
            {
                try
                {
                    // Single bytes are decoded alone, so a multi-byte UTF-8 character cannot form
                    // a digit; trim makes whitespace count as empty.
                    asChar = new String(new byte[] { bytes[currOffset] }, UTF8_ENCODING).trim();
                    if (asChar.length() > 0)
                    {
                        retVal = Integer.parseInt(asChar, 16);
                    }
                    else
                    {
                        throw new UnsupportedEncodingException();
                    }
                }
                catch (NumberFormatException nfe)
                {
                    throw new IllegalArgumentException("Numeric value expected (" + asChar + " ) ");
                }
                catch (UnsupportedEncodingException x)
                {
                    // We have a value that is not numerical. We cannot convert it from binary to ASCII that we can understand.
                    throw new IllegalArgumentException("Invalid Data provided");
                }
            }
            catch (IllegalArgumentException ie)
            {
                // Re-throw as a HintFactoryException with a dump of the offending bytes
                String utf8val = "";
                // The dump covers the bytes still requested from the failing offset, capped at the
                // end of the data.
                int limit = Math.min(bytes.length, currOffset+iLen);
                String msg="";
                
                for (int idx = currOffset; idx < limit; ++idx) {
                    try {
                        utf8val = "";
                        utf8val = new String(new byte[] { bytes[idx] }, UTF8_ENCODING);
                    } catch (UnsupportedEncodingException e) {
                       // Ignored; the byte is reported without its UTF-8 form
                    }    
                    // Math.abs gives a magnitude for bytes above 0x7F, e.g. 0x80 (-128) prints as
                    // 0x80 and 0xFF (-1) prints as 0x1.
                    msg += "<ansibyte idx=\"" + idx + "\" byte=\"0x" + Integer.toHexString(Math.abs(bytes[idx]))
                            + "\" utf8=\"" + utf8val + "\" />\n";
                }            
                throw new HintFactoryException(hf, ie.getMessage()
                        + " -- "
                        + msg
                        );
            }
            currOffset += 1;
    
            // Made it to here. Do concatenation of String here.
            strVal =  strVal + String.valueOf(retVal);
        }
    
        // With iLen 0 strVal is empty and parseInt throws NumberFormatException, which is not
        // wrapped.
        return Integer.parseInt(strVal);
    }
    
    public byte[] getByteArray(int length) throws HintFactoryException
    {
        byte[] tempBytes = new byte[length];
        // The whole request is bounds-checked before any byte is consumed.
        if (length > 0)
        {
            if (length > bytes.length - currOffset)
                throw new InsufficientBytesHintFactoryException(1, 0);
            for (int i = 0; i < length; i++) {
                tempBytes[i] = bytes[currOffset++];
            }
        }
        return tempBytes;
    }
    
    public int getByte() throws HintFactoryException
    {
        if (currOffset < bytes.length)
        {
            int rv = bytes[currOffset];
            if (rv < 0) {
                rv = ((int)bytes[currOffset] & 0x007F) + 0x0080;
            }

            currOffset += 1;
            return rv;
        }
        else
        {
            throw new InsufficientBytesHintFactoryException(1, 0);
        }
    }
    
    /**
     * Returns the raw signed byte, unlike getByte, which returns 0..255.
     */
    public byte getByteB() throws HintFactoryException
    {
        if (currOffset < bytes.length)
        {
            byte rv = bytes[currOffset];
            currOffset += 1;
            return rv;
        }
        else
        {
            throw new InsufficientBytesHintFactoryException(1, 0);
        }
    }
    
    public int getWord() throws HintFactoryException
    {
        int msb = getByte();
        int lsb = getByte();
        // Big-endian 16-bit unsigned value, e.g. 0x01 0x02 gives 258.
        return (msb << 8) + lsb;
    }
    
    /**
     * Word length prefix then that many bytes; the length counts bytes, not characters.
     */
    public String getWString() throws HintFactoryException
    {
        int len = getWord();
        return getStringFromBytes(len);
    }
    
    public void throwExceptionIfNotEmpty() throws HintFactoryException {
        if (bytes.length > currOffset)
        {
            String msg = "";
            String utf8Chars = "";
            int len = 0;
            
            len = bytes.length;
            String asHex = "";
                
            try {
                utf8Chars = new String(bytes, currOffset, len-currOffset, "UTF-8");
            } catch (UnsupportedEncodingException e) {
               // Ignored; the bytes are still reported as hex
            }
                    
            
            for (int idx = currOffset; idx < len; ++idx) {
                // The leading "0" pads single-digit values; the last two characters are kept, with
                // bytes above 0x7F shown by magnitude as in getBytes.
                String valHex = "0"+Integer.toHexString(Math.abs(bytes[idx]));
                asHex +=  valHex.substring(valHex.length()-2) + " ";
            }
            
            
            msg += "asHex[" + asHex + "] asUTF8[" + utf8Chars + "] index[" + currOffset + "]";
            int c = bytes.length - currOffset;
            String s = c==1?" byte, ":" bytes, ";
            throw new HintFactoryException
                    ( hf
                    , "Hint decode failed to process "
                    + c + s
                    + msg
            );
        }
        
    }
    
    public String getBString() throws HintFactoryException
    {
        int len = getByte();
        return getStringFromBytes(len);
    }
    
    public String getLString(int length) throws HintFactoryException
    {
        return getStringFromBytes(length);

    }
    private String getStringFromBytes(int len) throws HintFactoryException
    {
        try {
            for (int i = 0; i < len; i++)
            {
                // No bounds check here: a length past the end raises
                // ArrayIndexOutOfBoundsException, reported as a HintFactoryException with
                // currOffset already moved.
                dec.processByte(bytes[currOffset++]);
            }
        } catch (Exception e) {
            throw new HintFactoryException(hf, e.toString());
        }

        String rv = ca.toString();
        // Clearing the accumulator keeps this string's characters out of the next one.
        ca.reset();
        
        return rv;
    }
    
    public boolean getBooleanFromByte() throws HintFactoryException
    {
        int value = getByte();
        switch (value)
        {
            case 0:
                return false;
            case 1:
                return true;
            default:
                // The byte value should be either 1 or 0
                throw new HintFactoryException(hf, "Invalid Data");
        }
    }
    
    /**
     * Signed doubleword
     * @throws HintFactoryException 
     */
    public long getDoubleWord() throws HintFactoryException
    {
        long num = getUnsignedDoubleWord();
        // Two's complement of the 32-bit value, e.g. 0xFFFFFFFF (4294967295) becomes -1.
        if (num > 0x7FFFFFFF) {
            num = (0x100000000L - num) * -1;
        }
        return num;
    }
    
    /**
     * Unsigned doubleword
     * @throws HintFactoryException 
     */
    public long getUnsignedDoubleWord() throws HintFactoryException
    {
        long first = getByte();
        long second = getByte();
        long third = getByte();
        long fourth = getByte();
        // Big-endian, e.g. 00 00 01 00 gives 256.
        return (first << 24) + (second << 16) + (third << 8) + fourth;
    }
        
    
    public long getRGB() throws HintFactoryException
    {
        // The first of the four bytes is read and discarded; only red, green and blue are kept.
        getByte();
        int red = getByte();
        int green = getByte();
        int blue = getByte();
        
        return calculateRGB(red, green, blue);
    }

    /**
     * Reads an 8-byte IEEE 754 double stored least significant byte first.
     */
    public double getFloat8() throws HintFactoryException
    {
        int[] buf = new int[8];
        buf[0] = getByteB();
        buf[1] = getByteB();
        buf[2] = getByteB();
        buf[3] = getByteB();
        buf[4] = getByteB();
        buf[5] = getByteB();
        buf[6] = getByteB();
        buf[7] = getByteB();
        
        long accum = 0;
        int i = 0;
        // Byte 0 lands in bits 0-7 and byte 7 in bits 56-63, i.e. little-endian.
        for (int shiftBy = 0; shiftBy < 64; shiftBy += 8) {
            accum |= ((long)(buf[i] & 0xff)) << shiftBy;
            i++;
        }
        
        return Double.longBitsToDouble(accum);
    }
    
    /**
     * 'Tilde-delimited' String extractor from hint byte stream, not to be confused with 'word string'
     * 
     * @return
     * @throws HintFactoryException
     */
    public String getTildeString() throws HintFactoryException
    {
        String rv = null;
        
        if (currOffset < bytes.length)
        {
            int co = new Integer(currOffset);

            // Iterate through the bytes until it is time to stop
            while (co < bytes.length && bytes[co] != '~') 
                co += 1;
            
            try {
            	// Decoded with the platform default charset, not UTF-8 as elsewhere.
            	rv = new String(bytes, currOffset, co - currOffset);
            	currOffset += co - currOffset;
            	
            	// Get the next byte to skip the tilda
                getByte();
            } catch (Exception e) {
				throw new HintFactoryException(hf, e.getMessage());
			}

        }
        else
        {
            throw new InsufficientBytesHintFactoryException(1, 0);
        }
        
        return rv;
    }
    

    /**
     * string terminated by terminatorChar, and non-printable chars or EOF.
     * The terminating byte, if any, is consumed.
     * @param terminatorChar
     * @return
     * @throws HintFactoryException
     */
    public String getString(int terminatorChar) throws HintFactoryException
    {        
        String rv = null;

        int co = currOffset;

        // Comparisons use signed bytes, so any byte above 0x7F is negative and also ends the
        // string.
        while (co < bytes.length && bytes[co] != terminatorChar && bytes[co] >= 32) // first non-printable terminates too
            co += 1;

        try {
            rv = new String(bytes, currOffset, co - currOffset);
            currOffset += co - currOffset;

            // skip terminator
            if (co < bytes.length)
                getByte();
        } catch (Exception e) {
            throw new HintFactoryException(hf, e.getMessage());
        }

        return rv;
    }
    
    private long calculateRGB(int r, int g, int b) {
        // Packs 0xRRGGBB, e.g. r=1,g=2,b=3 gives 0x010203 = 66051.
        return (0x10000 * r) + (0x100 * g) + b;
    }
    
    public int peekByte() throws InsufficientBytesHintFactoryException
    {
        if (currOffset < bytes.length)
        {
            int rv = bytes[currOffset];
            if (rv < 0) {
                rv = ((int)bytes[currOffset] & 0x007F) + 0x0080;
            }
            return rv;
        }
        else
        {
            throw new InsufficientBytesHintFactoryException(1, 0);
        }
    }
    
    
    public boolean hasBytes() {
        return currOffset < bytes.length;
    }
    
    public long getDecimalValue(int len) throws HintFactoryException {
    	long val = 0;
    	
    	try {
    		val = getValue(len, 10);
        } catch (HintFactoryException hfe) {
            throw hfe;
        } catch (Exception e) {
            throw new HintFactoryException(hf, "Decimal conversion failed - " + e.getMessage());
        }
    	
    	return val;
    }
    
    public long getHexValue(int len) throws HintFactoryException {
    	long val = 0;
    	
    	try {
    		val = getValue(len, 16);
        } catch (HintFactoryException hfe) {
            throw hfe;
        } catch (Exception e) {
            throw new HintFactoryException(hf, "Hexadecimal conversion failed - " + e.getMessage());
        }
    	
    	return val;
        
    }    
    
    public long getValue(int len, int num) throws Exception {
        // Bounds are checked before consuming, so on a short buffer currOffset does not move; a
        // parse failure happens after it has moved.
        if ((currOffset+len) > bytes.length) {
            throw new HintFactoryException(hf, "Insufficient bytes available for conversion.");
        }
        String asciiDecimalString=new String(bytes, currOffset, len, "UTF-8");
        currOffset+=len;
        return Long.parseLong(asciiDecimalString, num);
    }

    class CharAccumulator
    extends CharArrayWriter
    implements ICharSink
    {
        public void put(char c) { this.append(c); }
    }

}
