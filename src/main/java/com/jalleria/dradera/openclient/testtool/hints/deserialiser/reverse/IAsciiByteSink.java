package com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse;

/**
 * Sink object which receives only bytes which have no special
 * escape sequence meanings.
 */
public interface IAsciiByteSink
  {

    /**
     * String sink
     * @param b ascii byte
     */
    void processByte(byte b);

  }
