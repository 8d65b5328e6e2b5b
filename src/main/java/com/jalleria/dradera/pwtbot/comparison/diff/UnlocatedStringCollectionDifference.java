package com.jalleria.dradera.pwtbot.comparison.diff;

import java.util.Arrays;
import java.util.Set;

/**
 * Holds a set of names as a sorted array, so that two differences built from equal sets compare
 * equal element by element.
 */
public class UnlocatedStringCollectionDifference implements IUnlocatedStringCollectionDifference {
   EDifferenceType type;
   String[] names;
   public UnlocatedStringCollectionDifference(Set<String> values, EDifferenceType type) {
      this.type = type;
      // store values as sorted string array
      names = values.toArray(new String[values.size()]);
      // Sets give no fixed order, so sorting makes the order canonical: {"b","a"} becomes
      // ["a","b"]. An empty set gives an empty array, and a null element makes the sort throw
      // NullPointerException.
      Arrays.sort(names);
   }
   @Override
   public String[] getNames() {
      return names;
   }
   @Override
   public EDifferenceType getType() {
      return type;
   }
   @Override
   public Object accept(IDifferenceVisitor visitor) {
      return visitor.visit(this);
   }
}
