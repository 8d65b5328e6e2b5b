/*
 * Scrollbar styles that dispatch to IScrollbarTypeVisitor and can be decoded from an integer by
 * ordinal.
 */
package com.jalleria.dradera.openclient.abstractmodel;

public enum EScrollbarType {

   CLASSIC {
      @Override
      public Object accept(IScrollbarTypeVisitor v) {
         return v.visitClassic();
      }
   },
   WINDOWS {
      @Override
      public Object accept(IScrollbarTypeVisitor v) {
         return v.visitWindows();
      }
   },
   OFF {
      @Override
      public Object accept(IScrollbarTypeVisitor v) {
         return v.visitOff();
      }
   };

   public abstract Object accept(IScrollbarTypeVisitor v);

   public static EScrollbarType convert(int value) {
      try {
         // Ordinal lookup gives 0 for CLASSIC, 1 for WINDOWS and 2 for OFF. Unlike ELabelPosition,
         // an out-of-range code such as 3 or -1 falls back to CLASSIC instead of throwing.
         return EScrollbarType.class.getEnumConstants()[value];
      } catch (Exception e) {
         // value is outside the range of the enum
         // so return the default value
         return CLASSIC;
      }
   }
}
