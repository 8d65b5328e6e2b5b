/*
 * Answers flag queries about a widget attribute string in which each flag is a single character.
 * Every isX method passes its own letter to contains, which checks whether that letter appears
 * anywhere in the string. Position and repetition do not matter, so "VD" and "DVV" both report a
 * vertical scrollbar and disabled.
 */
package com.jalleria.dradera.openclient.hints;

public class WidgetAttributeDecoder
{
   private static String VERTICAL_SCROLLBAR = "V";
   private static String DISABLED = "D";
   private static String HIDDEN = "H";
   private static String CHARACTER_WRAP = "C";
   private static String SORTED = "S";
   /**
    * Letters are case-sensitive, so "V" (vertical scrollbar) and "v" (auto vertical scrollbar) are
    * separate flags; "V" alone leaves isAutoVerticalScrollbar false.
    */
   private static String PERSISTENT = "p";
   private static String AUTO_VERTICAL_SCROLLBAR = "v";
   private static String AUTO_HORIZONTAL_SCROLLBAR = "Z";
   private static String ALTERNATE_BUTTON_GRAPHIC = "B";

   private String widgetAttrs;

   public WidgetAttributeDecoder(String validWidgetAttribute)
   {
      super();
      widgetAttrs = validWidgetAttribute;
   }

   /**
    * A null attribute string makes every flag false instead of throwing.
    */
   private boolean contains(String item)
   {
      boolean contains = false;
      if (widgetAttrs != null)
         contains = (widgetAttrs.indexOf(item) != -1);
      return contains;
   }

   public boolean isVerticalScrollbar()
   {
      return contains(VERTICAL_SCROLLBAR);
   }

   public boolean isDisabled()
   {
      return contains(DISABLED);
   }

   public boolean isHidden()
   {
      return contains(HIDDEN);
   }

   public boolean isCharacterWrap()
   {
      return contains(CHARACTER_WRAP);
   }

   public boolean isSorted()
   {
      return contains(SORTED);
   }

   public boolean isPersistent()
   {
      return contains(PERSISTENT);
   }

   public boolean isAutoVerticalScrollbar()
   {
      return contains(AUTO_VERTICAL_SCROLLBAR);
   }

   public boolean isAutoHorizontalScrollbar()
   {
      return contains(AUTO_HORIZONTAL_SCROLLBAR);
   }

   public boolean isAlternateButtonGraphic()
   {
      return contains(ALTERNATE_BUTTON_GRAPHIC);
   }

}
