/*
 * Base for differences that are tied to a place, holding the location pair, window level and
 * difference type given at construction. Subclasses add their own detail and accept method.
 */
package com.jalleria.dradera.pwtbot.comparison.diff;

import com.jalleria.dradera.pwtbot.comparison.IntegerPair;

public abstract class LocatedDifference implements ILocatedDifference {
   /**
    * Stored exactly as passed; no null check is made on location or type.
    */
   IntegerPair location;
   int level;
   EDifferenceType type;
   public LocatedDifference(IntegerPair location, int level, EDifferenceType type) {
      this.location = location;
      this.level = level;
      this.type = type;
   }
   @Override
   public IntegerPair getLocation() {
      return location;
   }

   @Override
   public int getWindowLevel() {
      return level;
   }

   @Override
   public EDifferenceType getType() {
      return type;
   }

}
