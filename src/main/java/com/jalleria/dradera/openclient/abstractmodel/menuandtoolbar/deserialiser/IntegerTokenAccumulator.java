package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

import java.util.ArrayList;
import java.util.List;

public class IntegerTokenAccumulator extends TokenAccumulator
{

  /**
   * Tokens are kept in arrival order and the same list is returned, not a copy.
   */
  private List<IVisitableToken> tokenAccumulator = new ArrayList<IVisitableToken>();
  
  public IntegerTokenAccumulator()
  {
    super();
  }
  
  /**
   * Throws an exception if called since this is integer token accumulation.
   */
  @Override
  public void booleanTokenAccumulate(BooleanToken token)
  {
    // Only integer tokens are accepted here; other token kinds fail at once.
    throw new RuntimeException("Integer token accumulator");
  }

  /**
   * Throws an exception if called since this is integer token accumulation.
   */
  @Override
  public void stringTokenAccumulate(StringToken token)
  {
    throw new RuntimeException("Integer token accumulator");
  }

  @Override
  public List processToken()
  {
    // Returns the live list, so later accumulation is visible to the caller.
    return tokenAccumulator;
  }
  
  /**
   * Passes the token to the method that handles adding it to a collection.
   */
  @Override
  public void integerTokenAccumulate(IntegerToken token ) 
  {
    accumulateToken(token);
  }

  
  private void accumulateToken(IntegerToken token)
  {
    tokenAccumulator.add(token);
  } 
  
}
