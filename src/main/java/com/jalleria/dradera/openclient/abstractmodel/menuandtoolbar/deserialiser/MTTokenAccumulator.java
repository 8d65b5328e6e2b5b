/*
 * Declares a single operation that returns accumulated values in a map keyed by strings.
 */
package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

import java.util.Map;

public abstract class MTTokenAccumulator
{
  public abstract Map<String, Comparable> processTokens();
}
