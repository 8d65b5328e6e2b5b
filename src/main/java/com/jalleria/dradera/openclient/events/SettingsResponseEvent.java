/*
 * Carries a direction string, a column number and a paging id, set once in the constructor, and
 * dispatches itself to an IEventVisitor through the visit overload for this type.
 */
package com.jalleria.dradera.openclient.events;

public class SettingsResponseEvent implements IEvent {
  
  String direction;
  int column;
  String pagingId;
  
  public SettingsResponseEvent(String direction, int column, String pagingId) {
    this.direction = direction;
    this.column = column;
    this.pagingId = pagingId;
  }
  
  public String getDirection() {
    return direction;
  }
  
  public int getColumn() {
    return column;
  }
  
  public String getPagingId() {
    return pagingId;
  }

  /**
   * Accepts the visitor
   * 
   * @param visitor the visitor
   */
  @Override
  public void accept(IEventVisitor visitor) throws Exception {
    visitor.visit(this); 
  }
  
}
