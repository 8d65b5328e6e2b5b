/*
 * Dispatches on the kind of a property name (long, byte or string) and pairs it with the matching
 * property value visitor bound to the stored location. It then runs that value visitor over the
 * inherited valueType. Every visit method returns null, so results reach callers only through what
 * the value visitors do with the location.
 */
package com.jalleria.dradera.openclient.statemachine;

import com.jalleria.dradera.openclient.hints.BytePropertyName;
import com.jalleria.dradera.openclient.hints.IPropertyValueTypeVisitor;
import com.jalleria.dradera.openclient.hints.LongPropertyName;
import com.jalleria.dradera.openclient.hints.StringPropertyName;

/**
 * Visitor for processing events for property name types.
 */
public class PropertyNameVisitor
      extends AbstractPropertyNameTypeVisitor
{

  /** Associated property location. */
  IPropertyLocation location;


  /**
   * Property name visitor constructor.
   *
   * @param location Associated property location.
   */
  public  PropertyNameVisitor(final IPropertyLocation location)
  {
    super();
    this.location = location;
  }

  public Object visit(final LongPropertyName propertyName)
  {
    final IPropertyValueTypeVisitor valueVisitor;
    valueVisitor = new LongPropertyValueVisitor(location, propertyName);
    try
    {
      // Any exception from the value visit, including one raised because valueType is null, is
      // caught and discarded, and the method still returns null.
      valueType.accept(valueVisitor);
    }
    catch(final Exception e)
    {
    }
    return null;
  }

  public Object visit(final BytePropertyName propertyName)
  {
    final IPropertyValueTypeVisitor valueVisitor;
    valueVisitor = new BytePropertyValueVisitor(location, propertyName);
    try
    {
      valueType.accept(valueVisitor);
    }
    catch(final Exception e)
    {
    }
    return null;
  }

  public Object visit(final StringPropertyName propertyName)
  {
    final IPropertyValueTypeVisitor valueVisitor;
    valueVisitor = new StringPropertyValueVisitor(location, propertyName);
    try
    {
      valueType.accept(valueVisitor);
    }
    catch(final Exception e)
    {
    }
    return null;
  }
}
