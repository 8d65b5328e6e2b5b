/*
 * Maps named display properties of a static text entity onto a get/set protocol whose state
 * (supported, value, and the gettable/settable checks) comes from EnablableController. Each
 * property method first marks the property as supported. On a read it copies the entity's current
 * setting into value. On a write it pushes value into the entity and then sets value to null. The
 * caller therefore has to choose the mode, and for writes fill value, before calling a property
 * method. Text-valued properties translate between a null on the entity and PropertyValue.DEFAULT
 * in both directions.
 */
package com.jalleria.dradera.openclient.controller;

import com.jalleria.dradera.openclient.abstractmodel.IStaticText;
import com.jalleria.dradera.openclient.abstractmodel.ITextSource;
import com.jalleria.dradera.openclient.abstractmodel.visitors.PropertyValue;

public class StaticTextController extends EnablableController
{

   /**
    * Kept with its static-text type so the property methods can reach text, font and frame
    * settings that the superclass constructor's parameter may not expose.
    */
   private IStaticText entity;
   private static final String NAME = "Static Text Controller";
   public StaticTextController(IStaticText val)
   {
      super(val);
      entity = val;
   }

   public String getName()
   {
      return NAME;
   }

   /**
    * Reads through the entity's text source, so a missing source reports DEFAULT. Writing DEFAULT
    * stores null text rather than a string.
    */
   public void caption()
   {
      supported = true;
      if(isGettable())
      {
         ITextSource eVal = entity.getTextSource();
         value = eVal == null? PropertyValue.DEFAULT:new PropertyValue(eVal.getText());
      }
      else if(isSettable())
      {
         entity.setText(value.isDefault()? null:value.getStringValue());
         value = null;
      }
   }
   /**
    * getFont() is dereferenced without a check, so the entity must have a font. A null font name
    * reads as DEFAULT, and DEFAULT is written back as null.
    */
   public void fontName()
   {
      supported = true;
      if(isGettable())
      {
         String eVal = entity.getFont().getFontName();
         value = eVal == null? PropertyValue.DEFAULT:new PropertyValue(eVal);
      }
      else if(isSettable())
      {
         entity.getFont().setFontName(value.isDefault()? null:value.getStringValue());
         value = null;
      }
   }

   /**
    * Reports the property as supported but never touches the entity. value is left null in either
    * mode.
    */
   public void textBox()
   {
      supported = true;
      value = null;
   }

   /**
    * Boolean properties such as this one have no DEFAULT mapping; the write passes getBoolValue()
    * straight through.
    */
   public void scale()
   {
      supported = true;
      if(isGettable())
      {
         value = new PropertyValue(entity.isScaled());
      }
      else if(isSettable())
      {
         entity.setScaled(value.getBoolValue());
         value = null;
      }
   }

   public void italic()
   {
      supported = true;
      if(isGettable())
      {
         value = new PropertyValue(entity.getFont().isItalic());
      }
      else if(isSettable())
      {
         entity.getFont().setItalic(value.getBoolValue());
         value = null;
      }
   }

   public void bold()
   {
      supported = true;
      if(isGettable())
      {
         value = new PropertyValue(entity.getFont().isBold());
      }
      else if(isSettable())
      {
         entity.getFont().setBold(value.getBoolValue());
         value = null;
      }
   }

   /**
    * Inset and raised are flags on the entity itself here, not on its font.
    */
   public void inset()
   {
      supported = true;
      if(isGettable())
      {
         value = new PropertyValue(entity.isInset());
      }
      else if(isSettable())
      {
         entity.setInset(value.getBoolValue());
         value = null;
      }
   }
   public void raised()
   {
      supported = true;
      if(isGettable())
      {
         value = new PropertyValue(entity.isRaised());
      }
      else if(isSettable())
      {
         entity.setRaised(value.getBoolValue());
         value = null;
      }
   }
   public void underline()
   {
      supported = true;
      if(isGettable())
      {
         value = new PropertyValue(entity.getFont().isUnderline());
      }
      else if(isSettable())
      {
         entity.getFont().setUnderline(value.getBoolValue());
         value = null;
      }
   }
   public void strikeout()
   {
      supported = true;
      if(isGettable())
      {
         value = new PropertyValue(entity.getFont().isStrikeout());
      }
      else if(isSettable())
      {
         entity.getFont().setStrikeout(value.getBoolValue());
         value = null;
      }
   }
   /**
    * The read and write checks are separate ifs here. If both are true, the name just read is
    * written straight back and value ends up null. The string is passed as is, without DEFAULT
    * translation.
    */
   public void cssClassName()
   {
      supported = true;
      if(isGettable())
      {
         value = new PropertyValue(entity.getCSSClassName());
      }
      if(isSettable())
      {
         entity.setCSSClassName(value.getStringValue());
         value = null;
      }
   }
}
