package com.jalleria.dradera.openclient.statemachine;

/**
 * Paging Screen Size Info event action.
 */
public class PagingScreenSizeInfoAction
      implements IVisitableEventAction
{

  /** The first visible row in the screen. */
  private int startRecordNumber;

  /** The last visible row in the screen. */
  private int endRecordNumber;

  /** The current page size. */
  private int pageSize;

  /** The number of the section being paged. */
  private int lsNumber;


  /**
   * Paging Screen Size Info event action constructor.
   *
   * @param startRecordNumber The first visible row in the screen.
   * @param endRecordNumber The last visible row in the screen.
   * @param pageSize The number of rows per page.
   * @param lsNumber The number of the section being paged.
   */
  public  PagingScreenSizeInfoAction(final int startRecordNumber
                                   , final int endRecordNumber
                                   , final int pageSize
                                   , final int lsNumber
                                    )
  {
    super();
    this.startRecordNumber = startRecordNumber;
    this.endRecordNumber = endRecordNumber;
    this.pageSize = pageSize;
    this.lsNumber = lsNumber;
  }

  /**
   * Dispatches to the visitor overload for this action type.
   */
  public void accept(final IEventActionVisitor visitor) throws Exception
  {
    visitor.visit(this);
  }

  /**
   * Gets the first visible row in the screen.
   *
   * @return The first visible row in the screen.
   */
  public int getStartRecordNumber()
  {
    return startRecordNumber;
  }

  /**
   * Gets the last visible row in the screen.
   *
   * @return The last visible row in the screen.
   */
  public int getEndRecordNumber()
  {
    return endRecordNumber;
  }

  /**
   * Gets the current page size.
   *
   * @return The page size.
   */
  public int getPageSize()
  {
    return pageSize;
  }

  /**
   * Gets the number of the section being paged.
   *
   * @return The number of the section being paged.
   */
  public int getLsNumber()
  {
    return lsNumber;
  }
}
