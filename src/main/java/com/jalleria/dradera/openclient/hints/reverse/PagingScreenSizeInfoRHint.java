package com.jalleria.dradera.openclient.hints.reverse;

/**
 * This class represents a 'PagingScreenSizeInfo' reverse hint.
 */
public class PagingScreenSizeInfoRHint implements IRHint
{
    /**
     * The start record number
     */
    int startNumber;

    /**
     * The end record number
     */
    int endNumber;

    /**
     * The page size
     */
    int pageSize;
    
    /**
     * The LS to which the row set belongs
     */
    int lsNumber;
    
    /**
     * Constructor 
     */
    public PagingScreenSizeInfoRHint(int startNumber, int endNumber, int pageSize)
    {
        // An LS number of -1 marks the hint as not tied to any LS.
        this(startNumber, endNumber, pageSize, -1);
    }

    /**
     * Constructor 
     */
    public PagingScreenSizeInfoRHint(int startNumber, int endNumber, int pageSize, int lsNumber)
    {
        // Values are kept without checks, so start may exceed end and the page size need not match
        // end minus start.
        this.startNumber = startNumber;
        this.endNumber = endNumber;
        this.pageSize = pageSize;
        this.lsNumber = lsNumber;
    }

    /**
     * Returns the record number on the DradeRa screen that will be at the top.
     *
     * @return int
     */
    public int getStartRecordNumber() {
        return startNumber;
    }

    /**
     * Returns the record number on the DradeRa screen that will be at the bottom.
     *
     * @return int
     */
    public int getEndRecordNumber() {
        return endNumber;
    }

    /**
     * The amount of records that will be displayed on the DradeRa screen.
     *
     * @return int
     */
    public int getPageSize() {
        return pageSize;
    }

    /**
     * Returns the LS number to which the paging belongs.
     *
     * @return int
     */
    public int getLsNumber() {
        return lsNumber;
    }

	@Override
	public void accept(IRHintVisitor visitor) throws HintEncoderException
	{
        visitor.visit(this);
	}
}
