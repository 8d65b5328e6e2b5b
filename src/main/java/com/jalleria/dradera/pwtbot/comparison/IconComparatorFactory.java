package com.jalleria.dradera.pwtbot.comparison;

import com.jalleria.dradera.openclient.abstractmodel.IIcon;

/**
 * A factory for producing new instances of <code>IconComparators</code>
 * 
 * @see IconComparator
 */
public class IconComparatorFactory extends SpecificComparator {

   /**
    * Only icons produce a comparator, seeded with the visited icon as the expected entity.
    */
   public Object visitIcon(IIcon icon) {
      return new IconComparator(icon);
   }
}
