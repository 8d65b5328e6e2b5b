package com.jalleria.dradera.openclient.statemachine;

import com.jalleria.dradera.openclient.abstractmodel.IEnablableScreenEntity;
import com.jalleria.dradera.openclient.abstractmodel.IVisitableScreenEntity;
import com.jalleria.dradera.openclient.hints.EFieldFormatState;

/**
 * A paging field that also has list data.
 */
public class  PagingFieldWithListStateMachineItem
         extends FieldWithListStateMachineItem
      implements IPagingField {

  /**
   * The parent field whose state to clone and associate with.
   */
  private IFieldWithList parentField;

  /**
   * Whether this section is data only or not.
   */
  private boolean dataOnly = true;

  /**
   * Main constructor for a paging field with list, cloning a parent field
   *
   * @param field The field whose state to clone and use as the default definition.
   * @param recNum The record number for this entry.
   */
  public  PagingFieldWithListStateMachineItem(final IFieldWithList field
                                            , final int recNum
                                             )
  {
    // The definition and copied state must be in place before the record and line numbers are set,
    // since copyParent overwrites this item's state from the parent.
    super();
    parentField = field;
    setDefinition(field);
    copyParent();
    setRecordNumber(recNum);
    // Record numbers are 1-based, so record 1 sits on the parent's line; a parent on line 5 puts
    // record 3 on line 7.
    setLineNumber(field.getLineNumber() + recNum - 1);
  }

  /**
   * Gets the parent field whose state to clone and associate with.
   * @return The parent field.
   */
  public IField getParentField()
  {
    return parentField;
  }

  /**
   * Sets the display length of this field, and the display length of the
   * parent field too if it is different.
   * @param displayLength The length of the field for display purposes.
   */
  public  void setDisplayLength(final int displayLength)
  {
    super.setDisplayLength(displayLength);
    // Only pushes the length up when it differs, so the parent is not written redundantly; a null
    // parent is skipped.
    if (parentField != null && parentField.getDisplayLength() != displayLength)
    {
      parentField.setDisplayLength(displayLength);
    }
  }

  /**
   * Copies the values from the parent and 'clears' this field.
   */
  public void copyParent()
  {
    // The list model is shared with the parent, not copied, so list changes show in every record
    // that came from it.
    copy(parentField);
    listModel = parentField.getListModel();
  }

  /**
   * Gets whether this section is data only or not.
   * @return <b>True</b> if this section is data only; <b>False</b> otherwise.
   */
  public boolean isDataOnly()
  {
    return dataOnly;
  }

  /**
   * Sets whether this section is data only or not.
   * @param value Sets whether this section is data only. <b>True</b> if this field is data only.
   */
  public void setDataOnly(final boolean value)
  {
    dataOnly = value;
  }

  /**
   * Synchronizes data only state with screen entity.
   */
  public void synchronizeDataOnly()
  {
    final IVisitableScreenEntity se = getScreenEntity();
    // Only enablable screen entities carry a data-only flag; others are left alone.
    if (se!=null && se  instanceof IEnablableScreenEntity) {
      ((IEnablableScreenEntity)se).setDataOnly(isDataOnly());
    }
  }

  /**
   * Synchronizes the highlight state with screen entity.
   *
   * @param value The highlight state.
   */
  public void synchronizeHighlightItem(final boolean value)
  {
    final IVisitableScreenEntity se = getScreenEntity();
    if (se!=null && se  instanceof IEnablableScreenEntity) {
      ((IEnablableScreenEntity)se).setHighlightItem(value);
    }
  }

  /**
   * Clears the values held within this field.
   */
  public void clear()
  {
    // Clearing means resetting to the parent's state, which also re-shares the parent's list
    // model.
    copyParent();
  }

  /* (non-Javadoc)
   * @see com.jalleria.dradera.openclient.statemachine.IFieldFormatStateMachineMutable#setState(com.jalleria.dradera.openclient.hints.EFieldFormatState)
   */
  public void setState(final EFieldFormatState state)
  {
    super.setState(state);
    // State changes propagate upward, so every record of this field shares one format state
    // through the parent.
    if (getParentField() != null)
    {
      getParentField().setState(state);
    }
  }

}
