package com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse;

/**
 * Actioner of ansi escape seqences.
 * 
 */
public interface IAnsiByteProcessor
  {

    /**
     * Action an ANSI escape sequence.
     * @param esc escape byte
     */
    void processByte(byte esc);

  }
