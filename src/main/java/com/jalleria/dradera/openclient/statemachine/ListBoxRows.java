/*
 * Row list for list boxes built on NonNullArrayList. asArrayList hands back this same list rather
 * than a copy, so changes through either view touch the same rows.
 */
package com.jalleria.dradera.openclient.statemachine;

import com.jalleria.dradera.openclient.interfaces.IListRow;
import com.jalleria.dradera.openclient.interfaces.IListRows;
import com.jalleria.dradera.openclient.util.NonNullArrayList;

import java.util.ArrayList;

public class ListBoxRows extends NonNullArrayList<IListRow> implements
    IListRows {

  private static final long serialVersionUID = 1L;

  @Override
  public ArrayList<IListRow> asArrayList() {
    return this;
  }

}
