package com.jalleria.dradera.openclient.recording;

/**
 * Defined methods for classes that act as a source of a {@see ByteIOCollection} object.
 * 
 */
public interface IByteIOCollectorSource {
    /**
     * Get the {@see ByteIOCollection} object contained by the source.
     * @return {@see ByteIOCollection} object contained by the source
     */
    ByteIOCollection getIOCollector();
}
