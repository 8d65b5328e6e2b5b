package com.jalleria.dradera.openclient.statemachine;

/**
 * Z-order layering values for screen items, with the range of z-order values
 * that can be used in the interface.
 */
public class ZOrderLevelConstants {
   /**
    * Equal constants share a layer; a higher value means a higher layer.
    */
   public final static int STATIC_TEXT = 1;
   public final static int STATIC_ICON = 1;
   public final static int STATIC_BOX  = 2;  // also lines
   public final static int STATIC_LINE = 2;  // also STATIC_BOX
   public final static int DYNAMIC_TEXT = 3;
   public final static int DYNAMIC_ICON = 3;
   public final static int EDITBOX = 4;
   public final static int CHECKBOX = 4;
   public final static int COMBOBOX = 5;
   public final static int LISTBOX = 5;
   public final static int CHART = 5;
   public final static int SLIDER = 5;
   public final static int SPINNER = 5;
   public final static int RADIOGROUP = 6;
   public final static int DYNAMIC_BUTTON = 7;
   public final static int STATIC_BUTTON = 8;
   public final static int PAGINGLS = 9;

   public final static int MINZORDER = 1;
   /**
    * Item layers above use only 1 to 9, leaving room up to 17.
    */
   public final static int MAXZORDER = 17;
   public final static int DEFAULTZORDER = 1;

   /**
    * Given a z-order value, returns a normalised z-order value that converted values into the range MINZORDER..MAXZORDER
    */
   public static int normalise( int zo ) {
      // Clamps into 1..17, for example -3 becomes 1 and 40 becomes 17.
      return Math.min( MAXZORDER, Math.max( MINZORDER, zo ) );
   }
}
