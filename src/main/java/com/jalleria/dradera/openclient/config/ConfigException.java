package com.jalleria.dradera.openclient.config;

/**
 * Used to indicate that some aspect of a configuration is not
 * valid, providing details of what this problem may be in it's
 * constructor.
 *
 */
public class ConfigException extends Exception {
  /**
   * Create a new configuration exception, using the specified
   * message to describe what has gone wrong.
   * 
   * @param msg
   *          the message describing the problem.
   */
  public ConfigException(final String msg) {
    // The message is what callers see, so it should name the missing or invalid setting.
    super(msg);
  }
}
