/*
 * Abstract base for text input field controllers; it maps their properties onto the get/set
 * protocol inherited through AutoCompletableController. Each method marks itself supported, then
 * either loads the entity's setting into value or writes value into the entity and clears it.
 * Unlike the static text controller, inset, raised and scale are stored on the field's font.
 * Subclasses such as TextFieldController add field-specific properties on top.
 */
package com.jalleria.dradera.openclient.controller;

import com.jalleria.dradera.openclient.abstractmodel.ITextTypeField;
import com.jalleria.dradera.openclient.abstractmodel.visitors.PropertyValue;

public abstract class TextTypeController extends AutoCompletableController
{
   /**
    * Kept with its text-field type for direct access to auto-complete and font settings.
    */
   private ITextTypeField entity;
   public TextTypeController(ITextTypeField val)
   {
      super(val);
      entity = val;
   }

   /**
    * The auto-complete entry travels as an int in both directions.
    */
   public void autoCompleteEntry()
   {
      supported = true;
      if(isGettable())
      {
         value = new PropertyValue(entity.getAutoCompleteEntry());
      }
      else if(isSettable())
      {
         entity.setAutoCompleteEntry(value.getIntValue());
         value = null;
      }
   }
   /**
    * The read returns the raw font name, with no DEFAULT mapping, but the write still turns
    * DEFAULT into null. A null name therefore reads back as a plain PropertyValue rather than
    * DEFAULT.
    */
   public void fontName()
   {
      supported = true;
      if(isGettable())
      {
         value = new PropertyValue(entity.getFont().getFontName());
      }
      else if(isSettable())
      {
         entity.getFont().setFontName(value.isDefault()? null:value.getStringValue());
         value = null;
      }
   }

   /**
    * Accepted as supported without reading or writing anything; value is null afterwards.
    */
   public void singleLine()
   {
      supported = true;
      value = null;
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
    * Stored on the font rather than on the field, as are raised and scale below.
    */
   public void inset()
   {
      supported = true;
      if(isGettable())
      {
         value = new PropertyValue(entity.getFont().isInset());
      }
      else if(isSettable())
      {
         entity.getFont().setInset(value.getBoolValue());
         value = null;
      }
   }

   public void raised()
   {
      supported = true;
      if(isGettable())
      {
         value = new PropertyValue(entity.getFont().isRaised());
      }
      else if(isSettable())
      {
         entity.getFont().setRaised(value.getBoolValue());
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
    * The scale property maps to the font's scale-to-fit flag.
    */
   public void scale()
   {
      supported = true;
      if(isGettable())
      {
         value = new PropertyValue(entity.getFont().isScaleToFit());
      }
      else if(isSettable())
      {
         entity.getFont().setScaleToFit(value.getBoolValue());
         value = null;
      }
   }
}
