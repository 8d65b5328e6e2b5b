package com.jalleria.dradera.openclient.recording;

/**
 * Implementations are either ToKernelData or FromKernelData, and visitors tell them apart only
 * through accept.
 */
public interface IByteIO {
    /**
     * Returns the bytes passed to the kernel or read from it.
     * 
     * @return an array of bytes passed from or to the kernel
     */
    byte[] getBytes();
    
    /**
     * Visitor pattern, this method dispatches to the correct method of the visitor.
     * 
     * @param visitor visitor being used to invoke the correctly overridden visit method for the object
     * @return visitor specific object return value
     */
    Object accept(IByteIOVisitor visitor);
}
