/*
 * Extends the text-type property protocol with noFullSelect, a property whose sense is the inverse
 * of the text field's full-select flag.
 */
package com.jalleria.dradera.openclient.controller;

import com.jalleria.dradera.openclient.abstractmodel.ITextField;
import com.jalleria.dradera.openclient.abstractmodel.visitors.PropertyValue;

public class TextFieldController extends TextTypeController
{
   private ITextField entity;
   private static final String NAME = "TextField Controller";
   public TextFieldController(ITextField val)
   {
      super(val);
      entity = val;
   }

   public String getName()
   {
      return NAME;
   }

   /**
    * Supported only when isField() is true. Both directions negate: fullSelect=true reads as
    * false, and writing true stores fullSelect=false.
    */
   public void noFullSelect()
   {
      supported = isField();
      if(isGettable())
      {
         value = new PropertyValue(!entity.isFullSelect());
      }
      else if(isSettable())
      {
         entity.setFullSelect(!value.getBoolValue());
         value = null;
      }
   }
}
