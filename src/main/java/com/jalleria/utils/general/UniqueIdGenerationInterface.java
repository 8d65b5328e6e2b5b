package com.jalleria.utils.general;

/**
 * Creates unique identifiers
 */
public interface UniqueIdGenerationInterface
{
  /**
   * An int, so at most 2^32 distinct ids can be told apart.
   */
  public int getSessionId();
}
