package com.jalleria.dradera.openclient.recording;

/**
 * Contains the data read from the kernel.
 */
public class FromKernelData extends AbstractByteIO implements IByteIO {

    /**
     * Constructor with array of bytes read from the kernel.
     * @param bytes array of bytes read from the kernel
     * @param len number of valid bytes in the bytes parameter
     */
    public FromKernelData(final byte[] bytes, int len) {
        // At most len bytes are copied; a negative len gives an empty record.
        super(bytes, len);
    }

    /**
     * Visitor pattern, this method dispatches to the correct method of the visitor.
     * The argument visitor gets this object passed to its {@code visit(FromKernelData)} method.
     *
     * @param  visitor visitor being used to invoke the correctly overridden visit method for the object
     *
     * @return visitor specific object return value
     *
     * @see com.jalleria.dradera.openclient.recording.IByteIO#accept(com.jalleria.dradera.openclient.recording.IByteIOVisitor)
     */
    @Override
    public Object accept(final IByteIOVisitor visitor) {
        // This calls visit(FromKernelData), which is how ByteIOCompressor tells the direction
        // without instanceof.
        return visitor.visit(this);
    }
}
