/*
 * Hint that carries a single field number and hands itself to a visitor; the no-argument
 * constructor leaves that number at zero.
 */
package com.jalleria.dradera.openclient.hints;

public class DisableBackTabHint implements IHint {
  public static final String NAME = "DisableBackTabHint";
  public static final String FIELD_NUMBER = "fieldNumber";

  private int fieldNumber;

  DisableBackTabHint()
  {

  }

  DisableBackTabHint( final int fldNum) {
    this.fieldNumber = fldNum;
  }

  public int getFieldNumber() {return fieldNumber;}

  @Override
  public void accept(final IHintVisitor visitor) {
    visitor.visit(this);
  }

}
