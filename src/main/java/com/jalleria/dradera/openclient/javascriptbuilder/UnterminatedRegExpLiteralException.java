package com.jalleria.dradera.openclient.javascriptbuilder;

/**
  * Thrown by {@link JSMin} when a regular expression literal is not terminated.
  */
public class UnterminatedRegExpLiteralException extends Exception
{
  private static final long serialVersionUID = 1L;
}
