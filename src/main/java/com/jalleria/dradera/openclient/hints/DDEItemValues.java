/*
 * List of DDEItemValue entries whose add drops null and returns false for it, so the list never
 * holds null.
 */
package com.jalleria.dradera.openclient.hints;

import java.util.ArrayList;

public class DDEItemValues extends ArrayList<DDEItemValue> {

  private static final long serialVersionUID = 1L;

  @Override
  public boolean add(final DDEItemValue ck) {
    boolean added = false;
    if (ck != null) {
      added = super.add(ck);
    }
    return added;
  }

}
