package com.jalleria.dradera.openclient.abstractmodel.visitors;

import com.jalleria.dradera.openclient.abstractmodel.ColourMapping;
import com.jalleria.dradera.openclient.abstractmodel.IColour;
import com.jalleria.dradera.openclient.hints.BStringPropertyValue;
import com.jalleria.dradera.openclient.hints.BytePropertyValue;
import com.jalleria.dradera.openclient.hints.DoubleWordPropertyValue;
import com.jalleria.dradera.openclient.hints.Float8PropertyValue;
import com.jalleria.dradera.openclient.hints.IPropertyValueTypeVisitor;
import com.jalleria.dradera.openclient.hints.IVisitablePropertyValueType;
import com.jalleria.dradera.openclient.hints.RGBPropertyValue;
import com.jalleria.dradera.openclient.hints.WStringPropertyValue;
import com.jalleria.dradera.openclient.hints.WordPropertyValue;
import com.jalleria.dradera.openclient.util.EDataType;
import com.jalleria.dradera.openclient.util.IDataTypeVisitor;
import com.jalleria.dradera.openclient.util.IDataValue;

/**
 * Abstract representation of a property value for a DRADERA property. 
 */
public class PropertyValue implements IDataValue {

  /** 
   * The default value for a property. This is an DRADERA instance of a DataValue.
   */
  public static final IDataValue DEFAULT = new PropertyValue();

  /** the type of data held */
  private EDataType type = EDataType.Default;
  /** used to hold numeric data */
  private long numericVal;
  /** used for holding double data */
  private double doubleVal;
  /** used to string data - also used to hold the name for a colour */
  private String stringVal;

  /**
   * Creates a new instance of the PropertyValue class representing the default value
   * for that property.
   */
  public PropertyValue() {
  }

  /**
   * Creates a new instance of the PropertyValue class holding a byte value of {@code val}.
   * @param val the value.
   */
  public PropertyValue(byte val) {
    // Each constructor hands off to the matching setValue, which sets both the stored value and
    // the type tag.
    setValue(val);
  }

  /**
   * Creates a new instance of the PropertyValue class holding a boolean value of {@code val}.
   * @param val the value.
   */
  public PropertyValue(boolean val) {
    setValue(val);
  }

  /**
   * Creates a new instance of the PropertyValue class holding a integer value of {@code val}.
   * @param val the value.
   */
  public PropertyValue(int val) {
    setValue(val);
  }

  /**
   * Creates a new instance of the PropertyValue class holding a long value of {@code val}.
   * @param val the value.
   */
  public PropertyValue(long val) {
    setValue(val);
  }

  /**
   * Creates a new instance of the PropertyValue class holding a string value of {@code val}.
   * @param val the value.
   */
  public PropertyValue(String val) {
    setValue(val);
  }

  /**
   * Creates a new instance of the PropertyValue class holding a colour value of {@code val}.
   * @param val the value.
   */
  public PropertyValue(IColour val) {
    setValue(val);
  }

  /**
   * Create a new instance of the PropertyValue class and initialise it to the same value as
   * the source object.
   * @param valueSource the source object to copy from.
   */
  public PropertyValue(IDataValue valueSource) {
    // Copies the type, the number, the double and, for string or colour types, the string out of
    // valueSource. The copy shares no state with the source afterwards.
    setValue(valueSource);
  }

  /**
   * Creates a new instance of the PropertyValue class including the specified typed value.
   * @param propValue the typed value.
   */
  public PropertyValue(IVisitablePropertyValueType propValue) {
    setValue(propValue);
  }
  
  /**
  * Creates a new instance of the PropertyValue class holding a Double value of {@code d}.
  * @param d the value.
  */
  public PropertyValue(double d) {
    setValue(d);
  }
  
  /**
   * Set the value of this property from a typed value.
   * @param value the typed value.
   */
  protected void setValue(IVisitablePropertyValueType value) {
    // If value is null, this object keeps its existing contents, which is Default for a new
    // instance.
    if (value != null) { // null is ignored
      IPropertyValueTypeVisitor visitor = new IPropertyValueTypeVisitor() {

        @Override
        public void visit(BytePropertyValue value) {
          // setType runs after setValue and overrides the type that the overload chose, so Byte,
          // Word and RGB keep their wire type.
          setValue(value.getPropertyValue());
          setType(EDataType.Byte);
        }

        @Override
        public void visit(WordPropertyValue value) {
          setValue(value.getPropertyValue());
          setType(EDataType.Word);
        }

        @Override
        public void visit(RGBPropertyValue value) {
          setValue(value.getPropertyValue());
          setType(EDataType.RGB);
        }

        @Override
        public void visit(DoubleWordPropertyValue value) {
          // No setType call here, so the type is whatever the overload chosen by the Java type of
          // getPropertyValue sets.
          setValue(value.getPropertyValue());
        }

        @Override
        public void visit(Float8PropertyValue value) {
          setValue(value.getPropertyValue());
        }

        @Override
        public void visit(BStringPropertyValue value) {
          setValue(value.getPropertyValue());
        }

        @Override
        public void visit(WStringPropertyValue value) {
          setValue(value.getPropertyValue());
        }
      };
      value.accept(visitor);
    }
  }

  /**
   * Create a copy of this PropertyValue. If this PropertyValue holds the default value
   * then the DEFAULT instance will be returned otherwise a copy will be provided.
   * @return the PropertyValue copy.
   */
  public PropertyValue createCopy() {
    // A Default value gives back the shared DEFAULT instance itself, so callers must not change
    // the result of copying a default.
    PropertyValue retval = (PropertyValue) PropertyValue.DEFAULT;
    if (!isDefault()) {
      retval = new PropertyValue();
      retval.setValue(this);
    }
    return retval;
  }

  /**
   * Return the string representation of the value held in this PropertyValue
   */
  @Override
  public String toString() {
    return getStringValue();
  }

  /**
   * Represents this PropertyValue as a byte value and mark it as numeric of type byte.
   * The PropertyValue is represented as a byte even if it's actual type is not byte.
   */
  protected void setValue(byte val) {
    // numericVal and doubleVal are always kept in step, so any of the numeric getters can be read
    // whatever the type.
    numericVal = val;
    doubleVal =  numericVal;
    setType(EDataType.Byte);
  }

  /**
   * Represent this PropertyValue as a string and mark it is being a string.
   * @param val the string value.
   */
  protected void setValue(String val) {
    // Zeroes the numeric fields so a string never keeps a number left over from an earlier value.
    numericVal = 0;
    doubleVal =  numericVal;
    stringVal = val;
    setType(EDataType.String);
  }

  /**
   * Represents this PropertyValue as a long value and mark it as numeric of type long.
   * The PropertyValue is represented as a long even if it's actual type is not long.
   */
  protected void setValue(long val) {
    numericVal = val;
    doubleVal =  numericVal;
    setType(EDataType.Long);
  }

  /**
   * Represents this PropertyValue as an int and mark it as numeric of type int.
   * The PropertyValue is represented as an int even if it's actual type is not int.
   */
  protected void setValue(int val) {
    numericVal = val;
    doubleVal =  numericVal;
    setType(EDataType.Int);
  }
  
  /**
   * Represents this PropertyValue as a float and mark it as numeric of type float.
   * The PropertyValue is represented as a float even if it's actual type is not float.
   */
  protected void setValue(double val) {
    doubleVal = val;
    // The cast truncates toward zero, so 2.9 gives numericVal 2 and -2.9 gives -2.
    numericVal = (long)doubleVal;
    setType(EDataType.Float);
  }  

  /**
   * Represents this PropertyValue as a boolean value and mark it as numeric of type boolean.
   * The PropertyValue is represented as a long even if it's actual type is not long.
   */
  protected void setValue(boolean val) {
    numericVal = val ? 1 : 0;
    doubleVal =  numericVal;
    setType(EDataType.Boolean);
  }

  /**
   * Represents this PropertyValue as a colour value and mark it as colour.
   */
  protected void setValue(IColour val) {
    // Keeps only the low 24 bits of the RGB, which drops alpha. For example, 0xFF336699 becomes
    // 0x336699. A null colour gives 0. The name is kept in stringVal.
    numericVal = (val.getColor() != null) ? (val.getColor().getRGB() & 0xFFFFFF) : 0;
    doubleVal =  numericVal;
    stringVal = val.getName();
    setType(EDataType.Colour);
  }

  /**
   * Sets this property to be a copy of the property value held in the specified
   * property value source
   * @param valueSource the source of the property value
   */
  public void setValue(IDataValue valueSource) {
    copyValue(valueSource);
  }

  /**
   * Copy the value held in the source value into this data value.
   * @param src the source value to copy.
   */
  private void copyValue(IDataValue src) {
    type = src.getType();
    numericVal = src.getLongValue();
    doubleVal = src.getFloat8Value();
    // Types other than string or colour get a null string, so getStringValue rebuilds their text
    // from the number.
    stringVal = (src.isString() || src.isColour()) ? src.getStringValue() : null;
  }

  @Override
  public boolean equals(Object v) {
    boolean result = false;
    if (v instanceof IDataValue) {
      final IDataValue pv = (IDataValue) v;
      // Values are equal only if their type tags match, so Int 5 and Long 5 are not equal. Two
      // Default values are always equal.
      if (isType(pv.getType())) {
        result = isDefault(); // default value always equals another default value
        if (! result) {
          IDataTypeVisitor visitor = new IDataTypeVisitor() {

            boolean cmp = false;

            @Override
            public void visitBoolean() {
              cmp = getBoolValue() == pv.getBoolValue();
            }

            @Override
            public void visitByte() {
              cmp = getByteValue() == pv.getByteValue();
            }

            @Override
            public void visitColour() {
              stringCompare(getStringValue());
            }

            @Override
            public void visitFloat() {
              cmp = getFloat8Value() == pv.getFloat8Value();
            }

            @Override
            public void visitWord() {
              cmp = getIntValue() == pv.getIntValue();
            }

            @Override
            public void visitInt() {
              cmp = getIntValue() == pv.getIntValue();
            }

            @Override
            public void visitLong() {
              cmp = getLongValue() == pv.getLongValue();
            }

            @Override
            public void visitRGB() {
              cmp = getLongValue() == pv.getLongValue();
            }

            @Override
            public void visitString() {
              stringCompare(getStringValue());
            }

            private void stringCompare(String sv) {
              String dv = pv.getStringValue();
              // This is true only when both strings are null. If this side is null and the other
              // is not, the values are unequal.
              cmp = ((sv == null) && (sv == dv));
              if (!cmp) {
                if (sv != null) {
                  cmp = sv.equals(dv);
                }
              }
            }

            @Override
            public Object getResult() {
              return cmp;
            }
          };
          getType().accept(visitor);
          result = (Boolean) visitor.getResult();;
        }
      }
    }
    return result;
  }

  @Override
  public boolean getBoolValue() {
    // Only 1 counts as true, so 2 or -1 read as false.
    return (numericVal == 1);
  }

  @Override
  public byte getByteValue() {
    return (byte) numericVal;
  }

  @Override
  public int getIntValue() {
    return (int)numericVal;
  }

  @Override
  public long getLongValue() {
    return numericVal;
  }

  @Override
  public double getFloat8Value() {
    return doubleVal;
  }

  @Override
  public String getStringValue() {
    // For Default, Colour and RGB types the stored string is returned as it is, so a Default value
    // gives null unless a string was set before.
    String val = stringVal;
    if (!isDefault()) {
      if (!isString()) {
        if (isType(EDataType.Boolean)) {
          val = String.valueOf(numericVal == 1);
        } else {
          if (isFloat()) {
            val = String.valueOf(doubleVal);
          } else {
            if (isNumeric()) {
              val = String.valueOf(numericVal);
            }
          }
        }
      }
    }
    return val;
  }

  @Override
  public IColour getColourValue() {
    IColour cv = null;
    if (!isDefault()) {
      if (isString() || isType(EDataType.Colour)) {
        cv = ColourMapping.get(getStringValue());
      } else {
        // Values up to 15 go through the int lookup. RGB or Long values, and any value above 15,
        // go through the long lookup.
        if (isRGB() || getIntValue() > 15 ) {
          cv = ColourMapping.get(getLongValue());
        } else {
          cv = ColourMapping.get(getIntValue());
        }
      }
    }
    return cv;
  }

  /**
   * Return the type of data held as an EDataType enumerated value.
   * @return the type of data held as an EDataType enumerated value.
   */
  @Override
  public EDataType getType() {
    return type;
  }

  /**
   * Set the EDataType of this IDataValue.
   * @param val the value as an EDataType enumerated constant.
   */
  private void setType(EDataType val) {
    type = val;
  }

  /**
   * Determine if the IDradeRaDataValue is of the type specified by {@code val}.
   * @param val the EDataType value to test for.
   * @return true if val is equal to the value held in this instance of the EDataType.
   */
  @Override
  public boolean isType(EDataType val) {
    return (type == val);
  }

  @Override
  public boolean isBoolean() {
    boolean isBool = isType(EDataType.Boolean);
    if (!isBool) {
      if (isNumeric()) {
         // Any numeric type holding 0 or 1 counts as boolean, including Float, whose numericVal is
         // truncated. That means 1.5 counts as boolean.
         isBool = ( numericVal == 0) || (numericVal == 1) ;
      }
    }
    return isBool;
  }

  @Override
  public boolean isByte() {
    return isType(EDataType.Byte);
  }

  @Override
  public boolean isWord() {
    return isType(EDataType.Word);
  }

  @Override
  public boolean isInt() {
    return isType(EDataType.Int);
  }

  @Override
  public boolean isLong() {
    return isType(EDataType.Long);
  }

  @Override
  public boolean isNumeric() {
    return (!isType(EDataType.Colour) && !isType(EDataType.String) && !isType(EDataType.Default));
  }

  @Override
  public boolean isRGB() {
    // The Long type is treated as RGB too, so a long is read as a colour value.
    return isType(EDataType.RGB) || isType(EDataType.Long);
  }

  @Override
  public boolean isString() {
    return isType(EDataType.String);
  }

  @Override
  public boolean isColour() {
    // RGB counts as colour here, but copyValue still keeps the string for RGB values.
    return isType(EDataType.Colour) || isType(EDataType.RGB);
  }

  @Override
  public boolean isDefault() {
    return (isType(EDataType.Default));
  }
  
  @Override
  public boolean isFloat() {
    return isType(EDataType.Float);
  }
  
  /**
   * Update the value of this object to {@code val} representing it as a string.
   */
  void update(String val) {
    setValue(val);
  }

  /**
   * Update the value of this object to {@code val} representing it as an int.
   */
  void update(int val) {
    setValue(val);
  }

  /**
   * Update the value of this object to {@code val} representing it as a boolean.
   */
  void update(boolean val) {
    setValue(val);
  }

  /**
   * Update the value of this object to {@code val} representing it as an colour.
   */
  void update(IColour val) {
    setValue(val);
  }

  /**
   * Set the property value to boolean if it is currently numeric and the value held is
   * either 0 or 1.
   */
  @Override
  public void setAsBoolean() {
    // Only the type tag changes. The stored numbers stay as they are.
    if (isBoolean()) {
      setType(EDataType.Boolean);
    }
  }

  /**
   * Set the property value to word if it is currently numeric and the value held is in the
   * range 0..65535.
   */
  @Override
  public void setAsWord() {
    // For example, 65535 becomes a Word, while 65536 or -1 leave the type unchanged.
    if (isNumeric() && (numericVal >= 0)&& (numericVal < 65536)) {
      setType(EDataType.Word);
    }
  }

  /**
   * Set the property value to RGB if it is currently numeric.
   */
  @Override
  public void setAsRGB() {
    // Any numeric value, including a Float or a negative number, can be re-tagged as RGB.
    if (isNumeric()) {
      setType(EDataType.RGB);
    }
  }
}
