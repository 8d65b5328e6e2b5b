package com.jalleria.dradera.openclient.statemachine;

/**
 * Action for a change on the slider of a spinner field.
 */
public class SpinnerSliderClickAction
      implements IVisitableEventAction
{

  /** The field that has been clicked on. */
  int fieldNumber;
  
  /** The record number for paging fields. */
  int PagingRecordNumber;

  /** Gen Check status. */
  int forceGenCheck;

  /** Value of the pressed field. */
  String fieldData;


  /**
   * Spinner/Slider click action constructor.
   * 
   * @param field Field that has been clicked on.
   * @param forceGenCheck Value of the Gen Check.
   * @param fieldData Value of the pressed field.
   */
  public  SpinnerSliderClickAction(final IField field
                                 , final int forceGenCheck 
                                 , final String fieldData
                                  )
  {
    super();
    // Field and record numbers are read at construction, so later changes to the field are not
    // reflected.
    this.fieldNumber = field.getFieldNumber();
    // For fields that do not page, this holds whatever record number the field reports.
    this.PagingRecordNumber = field.getRecordNumber();
    this.forceGenCheck = forceGenCheck;
    this.fieldData = fieldData;
  }

  /**
   * Spinner/Slider click action constructor.
   * 
   * @param fieldNumber Number of the field that has been clicked on.
   * @param PagingRecordNumber The record number for paging fields.
   * @param forceGenCheck Value of the Gen Check.
   * @param fieldData Value of the pressed field.
   */
  public  SpinnerSliderClickAction(final int fieldNumber
                                 , final int PagingRecordNumber
                                 , final int forceGenCheck 
                                 , final String fieldData
                                  )
  {
    super();
    // Takes the numbers directly for callers without a field object; nothing checks their range.
    this.fieldNumber = fieldNumber;
    this.PagingRecordNumber = PagingRecordNumber;
    this.forceGenCheck = forceGenCheck;
    this.fieldData = fieldData;
  }

  /**
   * Gets the number of the field that has been clicked on.
   * 
   * @return The number of the field that has been clicked on.
   */
  public int getFieldNumber()
  {
    return fieldNumber;
  }

  /**
   * Gets the record number for paging fields.
   * 
   * @return The record number for paging fields.
   */
  public int getPagingRecordNumber()
  {
    return PagingRecordNumber;
  }

  /**
   * Gets the Gen Check status.
   * 
   * @return The Gen Check status.
   */
  public int getForceGenCheck()
  {
    return forceGenCheck;
  }

  /**
   * Gets the data value of the pressed field.
   * 
   * @return The field data value.
   */
  public String getFieldData()
  {
    return fieldData;
  }

  /** {@inheritDoc} */
  public void accept(final IEventActionVisitor eventActionVisitor
                      ) throws Exception
  {
    // Dispatches to the visitor overload for spinner and slider clicks.
    eventActionVisitor.visit(this);
  }
}
