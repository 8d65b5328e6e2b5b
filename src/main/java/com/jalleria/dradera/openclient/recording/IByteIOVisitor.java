package com.jalleria.dradera.openclient.recording;

/**
 * Visitor for {@code IByteIO} objects.
 */
public interface IByteIOVisitor {
    /**
     * Visits the ToKernelData, invoked from the {@code accept} method of the {@code ToKernelData} class.
     * 
     * @param data {@code ToKernelData} being visited
     * @return Visitor specific return value that is dependant on the context used when calling.
     */
    Object visit(ToKernelData data);
    
    /**
     * Visits the FromKernelData, invoked from the {@code accept} method of the {@code FromKernelData} class.
     * 
     * @param data {@code FromKernelData} being visited
     * @return visitor specific return value that is dependant on the context used when calling
     */
    Object visit(FromKernelData data);
}
