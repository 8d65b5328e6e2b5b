package com.jalleria.dradera.openclient.javascriptbuilder;

/**
  * Thrown by {@link JSMin} when a string literal is not terminated.
  */
public class UnterminatedStringLiteralException extends Exception
{
  private static final long serialVersionUID = 1L;
}
