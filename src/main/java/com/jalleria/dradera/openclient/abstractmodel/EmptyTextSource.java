/*
 * Shared no-op text source that always supplies an empty string and never reloads; the private
 * constructor limits it to the single EMPTY instance.
 */
package com.jalleria.dradera.openclient.abstractmodel;

public class EmptyTextSource implements ITextSource {

   public static final EmptyTextSource EMPTY = new EmptyTextSource();

   private EmptyTextSource() {
      // do nothing
   }

   @Override
   public String getText() {
      return "";
   }

   @Override
   public void reload() {
      // do nothing
   }

   @Override
   public boolean reloadIfEmpty() {
      return false;
   }

   @Override
   public boolean reloadIfChanged() {
      return false;
   }

}
