package com.jalleria.dradera.pwtbot.comparison.diff;

import java.util.Arrays;

/**
 * A detective that decides whether a difference is a match
 * for the implicitly received difference.
 */
public class StringCollectionDetective extends AbstractDetective {
   IStringCollectionDifference toCompare;
   public StringCollectionDetective(IStringCollectionDifference toCompare) {
      this.toCompare = toCompare;
   }

   /**
    * The given difference matches the one given here if it has the same location and the same list of names
    */
   @Override
   public Object visit(IStringCollectionDifference difference) {
       // Location is checked first, so the names are only compared when the two differences sit at
       // the same place.
       boolean match = locationCompare(toCompare, difference);
       if (match) {
           // Arrays.equals compares element by element in order, so the same names in a different
           // order do not match; two null arrays are equal.
           match = Arrays.equals(toCompare.getNames(), difference.getNames());
       }
       return match;
   }
}
