/*
 * Located difference whose detail is an array of names, matched by name list and location.
 */
package com.jalleria.dradera.pwtbot.comparison.diff;

import com.jalleria.dradera.pwtbot.comparison.IntegerPair;

public class StringCollectionDifference extends LocatedDifference implements IStringCollectionDifference {
   String[] names;
   public StringCollectionDifference(String[] names, IntegerPair loc, int windowLevel, EDifferenceType type) {
      super(loc, windowLevel, type);
      // The array is kept without copying, so getNames returns the same array the caller passed
      // in.
      this.names = names;
   }

   @Override
   public Object accept(IDifferenceVisitor visitor) {
      return visitor.visit(this);
   }

   @Override
   public String[] getNames() {
      return names;
   }

}
