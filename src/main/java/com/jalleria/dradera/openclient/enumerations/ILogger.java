/*
 * Logging sink that takes either a throwable or a plain text message.
 */
package com.jalleria.dradera.openclient.enumerations;

public interface ILogger
{
  public void exception(Throwable t);
  public void message(String msg);
}
