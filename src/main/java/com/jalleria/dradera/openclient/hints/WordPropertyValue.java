package com.jalleria.dradera.openclient.hints;

import com.jalleria.dradera.openclient.abstractmodel.visitors.VisitablePropertyValueType;

/**
 * A word/int property value. The value also counts as a boolean when it is
 * 0 or 1.
 */
public class WordPropertyValue extends VisitablePropertyValueType
{

   public static final String NAME = "WordPropertyValue";
   public static final String PROPERTY_VALUE = "dataValue";
   /**
    * property value of the Word.
    */
   private int propertyValue;

   /**
    * Create WordPropertyValue based on an int
    * @param propertyValue The int value.
    */
   public WordPropertyValue(int propertyValue)
   {
      this.propertyValue = propertyValue;
   }

   /**
    * Create WordPropertyValue from a boolean, stored as 1 (true) or 0 (false).
    * @param propertyValue
    */
   public WordPropertyValue(boolean propertyValue)
   {
      this(propertyValue ? 1 : 0);
   }

   /**
    * 
    * @return the propertyValue of the Word.
    */
   public int getPropertyValue()
   {
      return propertyValue;
   }

   @Override
   public void accept(IPropertyValueTypeVisitor iPropertyValueTypeVisitor)
   {
      iPropertyValueTypeVisitor.visit(this);
   }

   @Override
   public boolean isInt()
   {
      return true;
   }


   @Override
   public boolean isBoolean()
   {
      // Only 0 and 1 count as boolean, matching what the boolean constructor stores.
      return propertyValue == 1 || propertyValue == 0;
   }

   @Override
   public String getValueAsString()
   {
      return new Integer(propertyValue).toString();
   }

}
