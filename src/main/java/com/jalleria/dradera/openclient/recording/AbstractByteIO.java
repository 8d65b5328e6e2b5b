package com.jalleria.dradera.openclient.recording;

/**
 * Base class for {@see IByteIO} classes.
 */
public abstract class AbstractByteIO implements IByteIO {
    /**
     * Constructor with array of bytes to be read or written to the kernel.
     *
     * @param bytes bytes to be read or written to the kernel
     */
    protected AbstractByteIO(final byte[] bytes) {
        // A null array fails here with a NullPointerException when bytes.length is read.
        this(bytes, bytes.length);
    }

    /**
     * Constructor with array of bytes to be read or written to the kernel.
     *
     * @param bytes bytes to be read or written to the kernel
     * @param len number of valid bytes in the bytes parameter
     */
    protected AbstractByteIO(final byte[] bytes, int len) {
        // Negative lengths, such as -1 returned by a read at end of stream, become 0 and give an
        // empty record. A len greater than bytes.length makes arraycopy throw.
        len = len > 0 ? len : 0;
        this.bytes = new byte[len];
        // The data is copied, so the caller can reuse its buffer, for example a connection read
        // buffer, without changing what was recorded.
        System.arraycopy(bytes, 0, this.bytes, 0, len);
    }

    /**
     * {@inheritDoc}
     *
     * @see com.jalleria.dradera.openclient.recording.IByteIO#getBytes()
     */
    @Override
    public byte[] getBytes() {
        // The internal array is returned rather than a copy, so callers should not modify it.
        return this.bytes;
    }
    
    /** A byte array containing the send or received bytes. */
    protected byte[] bytes;
}
