/*
 * Lists label placements, each constant dispatching to its own ILabelPositionVisitor method so
 * callers get a result without switching on the value. convert decodes an integer by ordinal, so
 * the declaration order is the mapping. Reordering or removing constants, including the UNUSED
 * placeholders that hold ordinals 1, 5 and 6, would shift every later code.
 */
package com.jalleria.dradera.openclient.abstractmodel;

import com.jalleria.dradera.openclient.hints.HintFactoryException;

public enum ELabelPosition {

   DEFAULT {

      @Override
      public Object accept(ILabelPositionVisitor v) {
         return v.visitDefault();
      }
   },
   UNUSED_1 {

      @Override
      public Object accept(ILabelPositionVisitor v) {
         return v.visitUnused_1();
      }
   },
   BELOW_LEFT {

      @Override
      public Object accept(ILabelPositionVisitor v) {
         return v.visitBelowLeft();
      }
   },
   BELOW_RIGHT {

      @Override
      public Object accept(ILabelPositionVisitor v) {
         return v.visitBelowRight();
      }
   },
   BELOW_CENTER {

      @Override
      public Object accept(ILabelPositionVisitor v) {
         return v.visitBelowCenter();
      }
   },
   UNUSED_5 {

      @Override
      public Object accept(ILabelPositionVisitor v) {
         return v.visitUnused_5();
      }
   },
   UNUSED_6 {

      @Override
      public Object accept(ILabelPositionVisitor v) {
         return v.visitUnused_6();
      }
   },
   TOP_LEFT {

      @Override
      public Object accept(ILabelPositionVisitor v) {
         return v.visitTopLeft();
      }
   },
   TOP_CENTER {

      @Override
      public Object accept(ILabelPositionVisitor v) {
         return v.visitTopCenter();
      }
   },
   TOP_RIGHT {

      @Override
      public Object accept(ILabelPositionVisitor v) {
         return v.visitTopRight();
      }
   },
   MID_LEFT {

      @Override
      public Object accept(ILabelPositionVisitor v) {
         return v.visitMidLeft();
      }
   },
   MID_CENTER {

      @Override
      public Object accept(ILabelPositionVisitor v) {
         return v.visitMidCenter();
      }
   },
   MID_RIGHT {

      @Override
      public Object accept(ILabelPositionVisitor v) {
         return v.visitMidRight();
      }
   },
   BOTTOM_LEFT {

      @Override
      public Object accept(ILabelPositionVisitor v) {
         return v.visitBottomLeft();
      }
   },
   BOTTOM_CENTER {

      @Override
      public Object accept(ILabelPositionVisitor v) {
         return v.visitBottomCenter();
      }
   },
   BOTTOM_RIGHT {

      @Override
      public Object accept(ILabelPositionVisitor v) {
         return v.visitBottomRight();
      }
   };

   /**
    * Each constant overrides this and returns whatever its matching visitor method returns.
    */
   public abstract Object accept(ILabelPositionVisitor v);

   public static ELabelPosition convert(int value) throws HintFactoryException {
      try {
         // getEnumConstants returns the constants in declaration order, so 0 gives DEFAULT, 2
         // gives BELOW_LEFT and 15 gives BOTTOM_RIGHT. A value of 16 or a negative value raises an
         // index exception.
         return ELabelPosition.class.getEnumConstants()[value];
      } catch (Exception e) {
         // Any failure becomes a HintFactoryException built only from the original message text.
         throw new HintFactoryException(e.getMessage());
      }
   }
}
