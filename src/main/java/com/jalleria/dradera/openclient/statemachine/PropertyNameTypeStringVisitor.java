package com.jalleria.dradera.openclient.statemachine;

import com.jalleria.dradera.openclient.hints.BytePropertyName;
import com.jalleria.dradera.openclient.hints.IPropertyNameTypeVisitor;
import com.jalleria.dradera.openclient.hints.IVisitablePropertyNameType;
import com.jalleria.dradera.openclient.hints.LongPropertyName;
import com.jalleria.dradera.openclient.hints.StringPropertyName;

/**
 * Visitor for getting the string representation of a property name type.
 */
public class PropertyNameTypeStringVisitor
      implements IPropertyNameTypeVisitor
{

  /**
   * The visitor holds no state, so one shared instance serves all lookups.
   */
  final static PropertyNameTypeStringVisitor STATIC_IMPL = new PropertyNameTypeStringVisitor();


  /**
   * Gets the string value of a property name type.
   *
   * @param type The property name type to look up.
   * @return The string value of the property name type.
   */
  public static String getString(final IVisitablePropertyNameType type)
  {
    // A null type yields null rather than an exception.
    String s = null;
    if(type != null)
      s = (String)type.accept(STATIC_IMPL);
    return s;
  }

  public Object visit(final LongPropertyName propertyName)
  {
    // Numeric names are rendered in decimal.
    return Long.toString(propertyName.getPropertyName());
  }

  public Object visit(final BytePropertyName propertyName)
  {
    // Byte names have no string form here, so callers get null.
    return null;
  }

  public Object visit(final StringPropertyName propertyName)
  {
    return propertyName.getPropertyName();
  }
}
