package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

import java.util.List;

/**
 * There is one method per token kind, so a subclass can reject the kinds it does not collect.
 */
public abstract class TokenAccumulator {
	
  /**
   * Store token
   * @param token
   */
  public abstract void stringTokenAccumulate(StringToken token);
  
  /**
   * Store token
   * @param token
   */
  public abstract void integerTokenAccumulate(IntegerToken token);
  
  /**
   * Store token
   * @param token
   */
  public abstract void booleanTokenAccumulate(BooleanToken token);
  
  /**
   * 
   * @return Result of tokenising process to be returned
   */
  public abstract List processToken();
  
}
