/*
 * Matches unlocated name-set differences by type and exact name list.
 */
package com.jalleria.dradera.pwtbot.comparison.diff;

import java.util.Arrays;

public class UnlocatedStringCollectionDetective extends AbstractDetective {
   IUnlocatedStringCollectionDifference toCompare;
   public UnlocatedStringCollectionDetective(IUnlocatedStringCollectionDifference toCompare) {
      this.toCompare = toCompare;
   }

   @Override
   public Object visit(IUnlocatedStringCollectionDifference difference) {
      boolean match = false;
      if (difference.getType() == toCompare.getType()) {
         // Arrays.equals is order sensitive, so it relies on both arrays being in the same order.
         // UnlocatedStringCollectionDifference sorts its array so that equal sets compare equal.
         match = Arrays.equals(toCompare.getNames(), difference.getNames());
      }
      return match;
   }
}
