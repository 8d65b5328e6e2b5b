package com.jalleria.dradera.openclient.testtool.hints.deserialiser;

/**
 *
 * Collects up bytes so that they can be processed as a batch.
 *
 */
public interface IAnsiByteCollector {

    /**
     * Collects the given byte value
     * @param b
     */
    void processByte(byte b);

    /**
     * Processes the bytes collected so far.
     */
    void processAccumlatedBytes();

}
