/*
 * Chooses the event action to send when a list field reports a data reason, depending on whether
 * the list is single-click and multi-select. initialise must run first, storing the inputs,
 * building the tab-joined allSelectedValues and resetting the action to NO_ACTION. Generic reasons
 * return the stored action unchanged. The list reasons build terminators, sent strings, field
 * clicks and multi or chained actions, and most branches call setListboxValue to write the
 * selection back.
 */
package com.jalleria.dradera.openclient.statemachine;

import com.jalleria.dradera.openclient.abstractmodel.IListBox;
import com.jalleria.dradera.openclient.abstractmodel.ISessionInfo;
import com.jalleria.dradera.openclient.abstractmodel.IVisitableScreenEntity;
import com.jalleria.dradera.openclient.enumerations.EClickActionType;
import com.jalleria.dradera.openclient.enumerations.EClickType;
import com.jalleria.dradera.openclient.enumerations.IDataReasonVisitor;
import com.jalleria.dradera.openclient.interfaces.IListRows;

public class ListSelectedDataReasonVisitor implements IDataReasonVisitor {
  
  protected ISessionInfo sessionInfo;
  protected IField field;
  protected IListRows listRows;
  protected boolean isSingleClick;
  protected boolean isMultiSelect;
  protected String selectedValue;
  protected String allSelectedValues;
  protected int[] selectedIndexes;
  /**
   * Result of the last callback. A branch that assigns nothing returns what an earlier callback on
   * this visitor left, or NO_ACTION right after initialise.
   */
  protected IVisitableEventAction action;
    
  public void initialise(ISessionInfo sessionInfo, IField field, IListRows listRows, String selectedValue  , boolean isSingleClick, boolean isMultiSelect, int[] selectedIndexes) {
    this.sessionInfo = sessionInfo;
    this.field = field;
    this.listRows = listRows;
    this.selectedValue = selectedValue;
    this.isSingleClick = isSingleClick;
    this.isMultiSelect = isMultiSelect;
    this.selectedIndexes = selectedIndexes;
    // Called for its effect on allSelectedValues, and the returned array is dropped. Rows A, B, C
    // with indexes {0,2} give A and C joined by a tab. selectedIndexes must not be null here.
    this.getSelectedValues();  //as this affects allSelectedValues.
    this.action = NoActionEvent.NO_ACTION;
    
  }

  /**
   * Non-list reasons send nothing new and hand back the stored action.
   */
  @Override
  public Object returnKey() {
    return this.action;
  }

  @Override
  public Object tabKey() {
    return this.action;
  }

  @Override
  public Object fieldFull() {
    return this.action;
  }

  @Override
  public Object clicked() {
    return this.action;
  }

  @Override
  public Object specialKey() {
    return this.action;
  }

  @Override
  public Object gainedFocus() {
    return this.action;
  }

  @Override
  public Object singleClick() {
    return this.action;
  }
  
  @Override
  public Object autoComplete() {
    return this.action;
  }
  
  @Override
  public Object listLostFocus() {
    // Multi-select lists send the selection whether or not they are single-click, and a
    // single-click single-select list sends nothing. Otherwise the selected value is sent only
    // when it is non-empty and differs from the field; field X with selection Y sends Y.
    if(isSingleClick) {
      if(isMultiSelect) {
        this.action = getListMultiSelectEventAction();
        setListboxValue();
      } 
    } else if (isMultiSelect) {
      this.action = getListMultiSelectEventAction();
      setListboxValue();
    } else if(selectedValue != null && selectedValue.isEmpty() == false && field != null && !field.getValue().equals(selectedValue)) {
        this.action = new SendString(selectedValue);
        setListboxValue();
    }
    return this.action;
  }

  @Override
  public Object listReturnKey() {
    // Multi-select sends the selection and then a return. A single-click single-select list sends
    // a field click chained to a return terminator. Otherwise the terminator is a bare return when
    // the field already holds the selection, or else the value followed by a return.
    if(isSingleClick) {
      if(isMultiSelect) {
        MultiEventAction mea = new MultiEventAction();
        mea.add(getListMultiSelectEventAction());
        mea.add(new SendString("\r"));
        this.action = mea;
        setListboxValue();
      } else {
        this.action = new ChainedAction(
        new FieldClickWithChangedValue(field, EClickActionType.CLICKED, "", 0), new Terminator("\r"));
      } 
    } else if(isMultiSelect) {
      MultiEventAction mea = new MultiEventAction();
      mea.add(getListMultiSelectEventAction());
      mea.add(new SendString("\r"));
      this.action = mea;
      setListboxValue();
    } else {
      if(field != null && field.getValue().equals(selectedValue)) {
        this.action = new Terminator("\r");
      } else {
        this.action = new Terminator(selectedValue + "\r");
        setListboxValue();
      }
    }
    return this.action;
  }
  
  @Override
  public Object listTabKey() {
    // Branches as listReturnKey does, using a tab, except that a single-click single-select list
    // sends only the tab terminator with no field click.
    if(isSingleClick) {
      if(isMultiSelect) {
        MultiEventAction mea = new MultiEventAction();
        mea.add(getListMultiSelectEventAction());
        mea.add(new SendString("\t"));
        this.action = mea;
        setListboxValue();
      } else {
        this.action = new Terminator("\t");
      }
    } else if(isMultiSelect) {
      MultiEventAction mea = new MultiEventAction();
      mea.add(getListMultiSelectEventAction());
      mea.add(new SendString("\t"));
      this.action = mea;
      setListboxValue();
    } else {
      if(field != null && field.getValue().equals(selectedValue)) {
        this.action = new Terminator("\t");
      } else {
        this.action = new Terminator(selectedValue + "\t");
        setListboxValue();
      }
    }
    return this.action;
  }

  @Override
  public Object listNavKey() {
    // Only single-click single-select lists act here; every other case returns the stored action.
    if(isSingleClick && !isMultiSelect) {
      this.action = new Terminator(selectedValue + "\r");
      setListboxValue();
    }
    return this.action;
  }
  
    
  /**
   * Asks the session whether protocol version 7 supports the list box click type.
   */
  private boolean isListBoxClickTypeSupported() {
    return sessionInfo.isProtocolSupportedAtVersion(ISessionInfo.VERSION_7, ISessionInfo.V7_PROTOCOL_FOR_LISTBOX_CLICKTYPE);
  }

  private void chainClickTypeAction(EClickType clickType) {
    // Prefixes a ClickTypeAction only when the protocol supports it, the list is single-click and
    // an action exists. NO_ACTION is compared by identity, so an empty result stays unwrapped.
    if (isListBoxClickTypeSupported() && isSingleClick  && action != NoActionEvent.NO_ACTION) {
      IVisitableEventAction prefixAction = new ClickTypeAction(clickType);
      this.action = new ChainedAction(prefixAction, this.action);
      }
  }
  
  
  @Override
  public Object listClickWithFocus() {
    // In other cases the action is left as it was, so the click type may wrap an action left by an
    // earlier callback.
    if(isSingleClick && !isMultiSelect) {
      this.action = new Terminator(selectedValue + "\r");
      setListboxValue();
    }
    chainClickTypeAction(EClickType.SINGLE);
    return this.action;
  }

  @Override
  public Object listClickNoFocus() {
    // Single-click clicks are tagged SINGLE. Multi-select sends the click, the selection and a
    // return, while single-select uses EXECUTE_GENERAL_CHECK_LOGIC carrying the value plus a
    // return. Without single-click, field.getValue() is read unchecked, so field must be set. In
    // that case the selection is added only when the field value differs, and single-select clicks
    // carry a bare return when nothing changed.
    if(isSingleClick) {
      if(isMultiSelect) {
        FieldClickWithChangedValue fieldClick;
        fieldClick = new FieldClickWithChangedValue(field, EClickActionType.WITH_CHANGED_VALUE, "", 0);
        fieldClick.setClickType(EClickType.SINGLE);
        MultiEventAction mea = new MultiEventAction();
        mea.add(fieldClick);
        mea.add(getListMultiSelectEventAction());
        mea.add(new SendString("\r"));
        this.action = mea;
        setListboxValue();
      } else {
        FieldClickWithChangedValue fieldClick;
        fieldClick = new FieldClickWithChangedValue(field, EClickActionType.EXECUTE_GENERAL_CHECK_LOGIC, selectedValue + "\r", 0);
        fieldClick.setClickType(EClickType.SINGLE);
        this.action = fieldClick;
        setListboxValue();
      }
    } else if(isMultiSelect) {
      MultiEventAction mea = new MultiEventAction();
      mea.add(new FieldClickWithChangedValue(field, EClickActionType.WITH_CHANGED_VALUE, "", 0));
      if(!field.getValue().equals(selectedValue)) {
        mea.add(getListMultiSelectEventAction());
      }
      mea.add(new SendString("\r"));
      this.action = mea;
      setListboxValue();
    } else {
      if(field.getValue().equals(selectedValue)) {
        this.action = new FieldClickWithChangedValue(field, EClickActionType.WITH_CHANGED_VALUE, "\r", 0);
      } else {
        this.action = new FieldClickWithChangedValue(field, EClickActionType.WITH_CHANGED_VALUE, selectedValue + "\r", 0);
        setListboxValue();
      }
    }
    return this.action;
  }

  @Override
  public Object listDoubleClickWithFocus() {
    // Builds the same way whether or not the list is single-click: multi-select sends the
    // selection and a return terminator, and single-select sends the value plus a return. A DOUBLE
    // click type is then chained when supported.
    if(isMultiSelect) {
      MultiEventAction mea = new MultiEventAction();
      mea.add(getListMultiSelectEventAction());
      mea.add(new Terminator("\r"));
      this.action = mea;
      setListboxValue();
    } else {
      this.action = new Terminator((selectedValue + "\r"));
      setListboxValue();
    }
    chainClickTypeAction(EClickType.DOUBLE);
    return this.action;
  }

  @Override
  public Object listDoubleClickNoFocus() {
    // Single-click multi-select sends a three-step chain: a DOUBLE click, the selection if it
    // changed and a return; then a plain CLICKED field click; then the selection and a return
    // again. Multi-select without single-click chains the click sequence with the resent
    // selection. Single-select without single-click chains a click carrying the text with a
    // terminator carrying the same text, or bare returns when nothing changed.
    if(isSingleClick) {
      if(isMultiSelect) {
        FieldClickWithChangedValue fieldClick;
        fieldClick = new FieldClickWithChangedValue(field, EClickActionType.WITH_CHANGED_VALUE, "", 0);
        fieldClick.setClickType(EClickType.DOUBLE);
        MultiEventAction clickSequence = new MultiEventAction();
        clickSequence.add(fieldClick);      
        if(! field.getValue().equals(selectedValue)) {
          clickSequence.add(getListMultiSelectEventAction());
        }
        clickSequence.add(new SendString("\r"));
        MultiEventAction resendSelection = new MultiEventAction();
        resendSelection.add(getListMultiSelectEventAction());
        resendSelection.add(new SendString("\r"));
        ChainedAction ca = new ChainedAction();
        ca.addAction(clickSequence);
        ca.addAction(new FieldClickWithChangedValue(field, EClickActionType.CLICKED, "", 0));
        ca.addAction(resendSelection);
        this.action = ca;
        setListboxValue();
      } else {
        FieldClickWithChangedValue fieldClick;
        fieldClick = new FieldClickWithChangedValue(field, EClickActionType.EXECUTE_GENERAL_CHECK_LOGIC, selectedValue + "\r", 0);
        fieldClick.setClickType(EClickType.DOUBLE);
        this.action = fieldClick;
        setListboxValue();
      }
    } else if(isMultiSelect) {
      MultiEventAction clickSequence = new MultiEventAction();
      clickSequence.add(new FieldClickWithChangedValue(field, EClickActionType.WITH_CHANGED_VALUE, "", 0));
      clickSequence.add(getListMultiSelectEventAction());
      clickSequence.add(new SendString("\r"));
      MultiEventAction resendSelection = new MultiEventAction();
      resendSelection.add(getListMultiSelectEventAction());
      resendSelection.add(new SendString("\r"));
      this.action = new ChainedAction(clickSequence, resendSelection);
      setListboxValue();
    } else {
      if(field.getValue().equals(selectedValue)) {
        this.action = new ChainedAction(
            new FieldClickWithChangedValue(field,EClickActionType.WITH_CHANGED_VALUE, "\r", 0), 
            new Terminator("\r"));
      } else {
        this.action = new ChainedAction(
            new FieldClickWithChangedValue(field,EClickActionType.WITH_CHANGED_VALUE, selectedValue + "\r", 0), 
            new Terminator(selectedValue + "\r"));
        setListboxValue();
      }
    }
    return this.action;
  }

  @Override
  public Object chartClickWithFocus() {
    return null;
  }

  @Override
  public Object chartClickNoFocus() {
    return null;
  }

  /**
   * Reads the first cell's text of each selected row in index order. An index whose lookup throws
   * IndexOutOfBoundsException leaves null in the array and is left out of allSelectedValues, which
   * stays null if nothing resolves. Indexes {1,5} over three rows give the array {B, null} and the
   * joined value B.
   */
  private String[] getSelectedValues() {
    String selectedValues[] = new String[selectedIndexes.length];
    this.allSelectedValues = null;
    for(int i = 0; i < selectedIndexes.length; i++) {
      try {
        selectedValues[i] = listRows.get(selectedIndexes[i]).getCell(0).getTextValue();
        if(this.allSelectedValues == null) {
        this.allSelectedValues = selectedValues[i];
      } else {
        this.allSelectedValues = this.allSelectedValues + '\t' + selectedValues[i];
      }
      } catch (IndexOutOfBoundsException e) {
        //ignore - skip indexes that are out of range.
      }
    }
    return selectedValues;
  }

  /**
   * Recomputes from the rows on every call, so allSelectedValues is refreshed as well.
   */
  private IVisitableEventAction getListMultiSelectEventAction() {
    String[] selectedValues = getSelectedValues();
    return new ListMultiSelectAction(selectedValues);
  }

  /**
   * The field value comes from allSelectedValues, or empty when that is null, even for
   * single-select lists. A list box entity gets selectedValue as its text, or the value with the
   * indexes when multi-select. Other entity types are left untouched.
   */
  private void setListboxValue() {
    if(field != null) {
      field.setValue(this.allSelectedValues == null ? "" : this.allSelectedValues );
      IVisitableScreenEntity se = field.getScreenEntity();
      if (se != null && se instanceof IListBox) {
        if(isMultiSelect) {
          ((IListBox) se).setMultiSelectText(selectedValue, selectedIndexes);
        } else {
          ((IListBox) se).setText(selectedValue);
        }
      }
    }
  }

}
