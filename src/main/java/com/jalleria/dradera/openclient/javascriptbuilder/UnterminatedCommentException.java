package com.jalleria.dradera.openclient.javascriptbuilder;

/**
  * Thrown by {@link JSMin} when a comment section is not terminated.
  */
public class UnterminatedCommentException extends Exception
{
  private static final long serialVersionUID = 1L;

}
