package com.jalleria.utils.general;

/**
 * A class to create common Unique Identifiers.
 * These may be used in configuration and logging.
 * The SessionId starts at 1 and increases by one for each call.
 */
public class UniqueIdGenerationImpl implements UniqueIdGenerationInterface
{
  /**
   * Starts at 1 and moves up by one for each call. It wraps to negative after Integer.MAX_VALUE.
   */
  protected int        sessionId = 1;

  public UniqueIdGenerationImpl()
  {
    sessionId = 1;
  }

  /**
   * Synchronised so that concurrent callers never receive the same id.
   */
  public synchronized int getSessionId()
  {
    return sessionId++;
  }
}
