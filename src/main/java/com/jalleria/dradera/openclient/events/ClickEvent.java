/*
 * Click event holding the widget ID, a click-type code, a row and a string value, all fixed at
 * construction and dispatched to visitors through accept.
 */
package com.jalleria.dradera.openclient.events;

public class ClickEvent extends EventWithID {
  int clickType;
  int row;
  String value;

  public ClickEvent(String widgetID, int clickType, int row, String value) {
    super(widgetID);
    this.clickType = clickType;
    this.row = row;
    this.value = value;
  }
  public void accept(IEventVisitor visitor) throws Exception {
    visitor.visit(this);
  }
  public int getClickType() {
    return clickType;
  }
  public int getRow() {
    return row;
  }
  public String getValue() {
    return value;
  }
}
