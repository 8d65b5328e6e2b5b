/*
 * Single-constant enum whose LOGIC value calls the visitor's logic method and returns nothing.
 */
package com.jalleria.dradera.openclient.abstractmodel;

public enum EMTItemActionType {
   LOGIC {
      @Override
      public void accept(IMTItemActionTypeVisitor visitor) {
         visitor.logic();
      }
   };

   public abstract void accept(IMTItemActionTypeVisitor visitor);
}
