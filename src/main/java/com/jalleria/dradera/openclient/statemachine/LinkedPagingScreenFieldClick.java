package com.jalleria.dradera.openclient.statemachine;

import com.jalleria.dradera.openclient.enumerations.EClickActionType;

/**
 * Class providing a struct-like container for all the data which needs to be passed to a visitor
 * when a user clicks on a linked paging field.
 */
public class LinkedPagingScreenFieldClick extends FieldClick {

  private boolean clickInto;
  
  private boolean waitForInput = false;

  public LinkedPagingScreenFieldClick(int fieldNumber, int RecordNumber, boolean clickInto) 
  {
    super(fieldNumber, RecordNumber, EClickActionType.CLICKED);
    this.clickInto  = clickInto;
    // Waiting for input starts equal to clickInto and may be changed later by the setter.
    this.waitForInput = clickInto ;
  }

  public LinkedPagingScreenFieldClick(IField field,
      EClickActionType clickAction, boolean clickInto) {
    super(field, clickAction);
    this.clickInto  = clickInto;
    this.waitForInput = clickInto ;
  }

  public boolean isClickInto() {
    return clickInto;
    
  }

  public boolean isWaitForInput() {
    return waitForInput;
  }

  public void setWaitForInput(boolean waitForInput) {
    this.waitForInput = waitForInput;
  }
  
  @Override
  public void accept(IEventActionVisitor v) throws Exception {
    v.visit(this);
  }
  
}
