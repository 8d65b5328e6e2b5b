/*
 * A list of column definitions that refuses null entries and answers out-of-range lookups with
 * null rather than an exception, and hands itself out through the IColumnDefinitions interface.
 */
package com.jalleria.dradera.openclient.hints;

import com.jalleria.dradera.openclient.interfaces.IColumnDefinition;
import com.jalleria.dradera.openclient.interfaces.IColumnDefinitions;

import java.util.ArrayList;

public class ColumnDefinitions extends ArrayList<IColumnDefinition>
implements IColumnDefinitions {

  private static final long serialVersionUID = 1L;

  @Override
  public boolean add(IColumnDefinition cd) {
    boolean added = false;
    if (cd != null) {
      added = super.add(cd);
    }
    return added;
  }

  @Override
  public IColumnDefinition get(int index) {
    IColumnDefinition retVal = null;
    try {
      retVal = super.get(index);
    } catch (IndexOutOfBoundsException e) {
    }
    return retVal;
  }

  @Override
  public ArrayList<IColumnDefinition> asArrayList() {
    // The list itself is returned, not a copy, so changes made through the result show up here.
    return this;
  }

}
