/*
 * Located difference carrying expected and actual text. StringDetective tests its actual value
 * against a regex when it matches later differences.
 */
package com.jalleria.dradera.pwtbot.comparison.diff;

import com.jalleria.dradera.pwtbot.comparison.IntegerPair;

public class StringDifference extends LocatedDifference implements IStringDifference {
   String expected;
   String actual;
   public StringDifference(String expected, String actual, IntegerPair loc, int windowLevel, EDifferenceType type) {
      super(loc, windowLevel, type);
      // Either string may be null; StringDetective leaves a match false when the actual value is
      // null.
      this.expected = expected;
      this.actual = actual;
   }

   @Override
   public String getActual() {
      return actual;
   }

   @Override
   public String getExpected() {
      return expected;
   }

   @Override
   public Object accept(IDifferenceVisitor visitor) {
      return visitor.visit(this);
   }

}
