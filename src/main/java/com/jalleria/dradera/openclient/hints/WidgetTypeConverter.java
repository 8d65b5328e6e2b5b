/*
 * Maps a numeric widget type code from a hint to its EWidgetType constant.
 */
package com.jalleria.dradera.openclient.hints;

import com.jalleria.dradera.openclient.enumerations.EWidgetType;

public class WidgetTypeConverter
{
   /**
    * Static lookup with no state: for example convert(98) returns BUTTON. Code 32 maps explicitly
    * to UNKNOWN, while any code not listed throws, so convert(1) fails with "Invalid widget value:
    * (1)".
    */
   public static EWidgetType convert(int widgetType) throws HintFactoryException
   {
      EWidgetType eWidgetType;
      try
      {
         switch (widgetType)
         {
         case 0:
            eWidgetType = EWidgetType.SIMPLE_EDIT_CONTROL;
            break;
         case 32:
            eWidgetType = EWidgetType.UNKNOWN;
            break;
         case 72:
            eWidgetType = EWidgetType.SLIDER;
            break;
         case 81:
            eWidgetType = EWidgetType.SPINNER;
            break;
         case 97:
            eWidgetType = EWidgetType.EDIT_CONTROL_WITH_WIN_BUTTON;
            break;
         case 98:
            eWidgetType = EWidgetType.BUTTON;
            break;
         case 99:
            eWidgetType = EWidgetType.COMBO_BOX;
            break;
         case 101:
            eWidgetType = EWidgetType.EDIT_CONTROL;
            break;
         case 105:
            eWidgetType = EWidgetType.ICON;
            break;
         case 108:
            eWidgetType = EWidgetType.LIST_BOX;
            break;
         case 111:
            eWidgetType = EWidgetType.ACTIVEX_OBJECT;
            break;
         case 112:
            eWidgetType = EWidgetType.PAGING_ICON;
            break;
         case 114:
            eWidgetType = EWidgetType.RADIO_BUTTON;
            break;
         case 120:
            eWidgetType = EWidgetType.CHECK_BOX;
            break;
         case 122:
            eWidgetType = EWidgetType.EXPANDER;
            break;
         case 126:
            eWidgetType = EWidgetType.CHART;
            break;
         default:
            throw new HintFactoryException("Invalid widget value: ("
                  + Integer.toString(widgetType) + ")");
         }
      }
      catch (Exception e)
      {
         // Every exception raised in the switch, including the default case's own
         // HintFactoryException, is rethrown as a new HintFactoryException that carries only the
         // message.
         throw new HintFactoryException(e.getMessage());
      }

      return eWidgetType;
   }
}
