/*
 * Hint describing the columns of a list field: the field and record numbers, the column
 * definitions and a list box array size. The no-argument constructor leaves every number at zero
 * and the columns null.
 */
package com.jalleria.dradera.openclient.hints;

import com.jalleria.dradera.openclient.interfaces.IColumnDefinitions;

public class DefineListColumnsHint implements IHint {
  public static final String NAME                = "DefineListColumnsHint";
  public static final String FIELD_NUMBER        = "fieldNumber";
  public static final String RECORD_NUMBER       = "recordNumber";
  public static final String LISTBOX_ARRAY_SIZE  = "listboxArraySize";

  private int               fieldNumber;
  private int               recordNumber;
  private IColumnDefinitions columnDefinitions;
  private int               listBoxArraySize;

  DefineListColumnsHint() {
  }

  /**
   * The concrete ColumnDefinitions list is stored through its interface type, and the other values
   * are kept as given.
   */
  DefineListColumnsHint(final int fieldNumber, final int recordNumber, final ColumnDefinitions columnDefinitions, final int listBoxArraySize)
  {
    this.fieldNumber = fieldNumber;
    this.recordNumber = recordNumber;
    this.columnDefinitions = columnDefinitions;
    this.listBoxArraySize = listBoxArraySize;
  }

  public int getFieldNumber()
  {
    return fieldNumber;
  }

  public int getRecordNumber()
  {
    return recordNumber;
  }

  public IColumnDefinitions getColumnDefinitions()
  {
    // Never returns null: when no columns are set, a fresh empty ColumnDefinitions is returned but
    // not stored, so anything added to it is not seen by later calls.
    return columnDefinitions != null ? columnDefinitions : new ColumnDefinitions() ;
  }

  public int getListBoxArraySize()
  {
    return listBoxArraySize;
  }

  @Override
  public void accept(final IHintVisitor visitor) {
    visitor.visit(this);
  }

}
