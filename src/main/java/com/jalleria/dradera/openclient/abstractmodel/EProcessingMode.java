/*
 * Lists the four processing modes: add, change, delete and lookup. Each constant's accept calls
 * the matching IProcessingModeVisitor method, so visitors act by side effect rather than by
 * returning a value.
 */
package com.jalleria.dradera.openclient.abstractmodel;

public enum EProcessingMode {

   ADD {
      @Override
      public void accept(IProcessingModeVisitor v) {
         v.visitAdd();
      }
   },
   CHANGE {
      @Override
      public void accept(IProcessingModeVisitor v) {
         v.visitChange();
      }
   },
   DELETE {
      @Override
      public void accept(IProcessingModeVisitor v) {
         v.visitDelete();
      }
   },
   LOOKUP {
      @Override
      public void accept(IProcessingModeVisitor v) {
         v.visitLookup();
      }
   };

   public abstract void accept(IProcessingModeVisitor v);
}
