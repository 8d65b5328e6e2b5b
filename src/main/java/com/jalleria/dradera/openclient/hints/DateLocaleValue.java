/*
 * Locale value that carries a date type; accept passes the object to the visitor's visit overload,
 * so the visitor picks its date handling from this class's type.
 */
package com.jalleria.dradera.openclient.hints;

public class DateLocaleValue implements IVisitableLocaleValue {
  private EDateType dateType;

  public DateLocaleValue(final EDateType dateType) {
    this.dateType = dateType;
  }

  public EDateType getDateType()
  {
    return dateType;
  }

  @Override
  public void accept(final ILocaleValueVisitor iLocaleValueVisitor) {
    iLocaleValueVisitor.visit(this);
  }
}
