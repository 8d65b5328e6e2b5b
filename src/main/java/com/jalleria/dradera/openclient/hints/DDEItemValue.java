/*
 * Immutable name and value pair whose constructor turns null into the empty string, so neither
 * getter ever returns null; the three public constants are plain string labels.
 */
package com.jalleria.dradera.openclient.hints;

public class DDEItemValue {
  public static final String NAME = "DDEItemValue";
  public static final String ITEM_NAME = "itemName";
  public static final String ITEM_VALUE = "itemValue";

  private String itemName;
  private String itemValue;

  static final String EMPTY = "";

  public DDEItemValue(final String itemName, final String itemValue) {
    this.itemName = itemName != null ? itemName : EMPTY;
    this.itemValue = itemValue != null ? itemValue : EMPTY;
  }

  public String getItemName() {
    return itemName;
  }

  public String getItemValue() {
    return itemValue;
  }

}
