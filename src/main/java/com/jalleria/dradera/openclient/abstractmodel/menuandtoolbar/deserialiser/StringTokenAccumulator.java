package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

import java.util.ArrayList;
import java.util.List;

/**
 * Accumulates string tokens only
 */
public class StringTokenAccumulator extends TokenAccumulator {
	
  /**
   * Boolean tokens are rejected
   */
  public void booleanTokenAccumulate(BooleanToken token) { throw new RuntimeException("String token accumulator"); }
  
  /**
   * Integer tokens are rejected
   */
  public void integerTokenAccumulate(IntegerToken token) { throw new RuntimeException("String token accumulator"); }
  
  /**
   * Tokens are kept in arrival order, and duplicates are kept as well.
   */
  public void stringTokenAccumulate(StringToken token) { accumulateToken(token); }
  
  /**
   * The live internal list is returned, so later accumulation still shows through it.
   */
  public List processToken() { return tokenAccumulator; }

  /**
   * Store token
   * @param token
   */
  private void accumulateToken(StringToken token) { tokenAccumulator.add(token); }
  
  /**
   * Built token list passed
   */
  private List<IVisitableToken> tokenAccumulator = new ArrayList<IVisitableToken>();
}
