/*
 * Event action carrying the selected values of a multi-select list; the array is stored and
 * returned as given, without copying.
 */
package com.jalleria.dradera.openclient.statemachine;

public class ListMultiSelectAction implements IVisitableEventAction {

  String[] selected;

  public ListMultiSelectAction(String[] selected) {
    this.selected = selected;
  }

  public String[] getSelection() {
    return selected;
  }

  @Override
  public void accept(IEventActionVisitor v) throws Exception {
    v.visit(this);
  }
}
