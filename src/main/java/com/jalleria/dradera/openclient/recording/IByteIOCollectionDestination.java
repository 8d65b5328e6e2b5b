package com.jalleria.dradera.openclient.recording;

/**
 * Defines the method that collects the ByteIO sent to and from Open Client.
 */
public interface IByteIOCollectionDestination {
    /**
     * Indicates to the destination that an I/O call might have taken place and that the collection  
     * contained a set of elements.
     * 
     * @param collection collection of zero or more ByteIO objects
     */
    void setByteIO(ByteIOCollection collection);
}
