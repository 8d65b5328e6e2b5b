package com.jalleria.dradera.openclient.hints;

/**
 * This hint is sent when the server has completed a transaction.
 */
public class TransactionCompleteHint implements IHint
{
	public static final String NAME = "TransactionCompleteHint";
	/**
	 * A unique id for the transaction.<br>
	 * This element is set to "invalid" if the hint data could not be read.
	 * In this case the element sequenceNumber will be set to zero.
	 */
	public static final String TRANSACTION_ID   = "transactionID";
	/**
	 * A unique runtime id for this transaction.<br>
	 * This element is set to 0 if the hint data could not be read.
	 * In this case the element transactionID will be set to "invalid".
	 */
	public static final String SEQUENCE_NUMBER  = "sequenceNumber";
	
	/**
	 * Both fields stay unset when the default constructor is used.
	 */
	protected String  transactionID;
    protected long    sequenceNumber;
    
    /**
     * Default constructor.
     */
    public TransactionCompleteHint(){}
    
    /**
     * The factory passes "invalid" and 0 here when the hint data cannot be read.
     */
    public TransactionCompleteHint(final String transactionID, final long sequenceNumber)
    {
    	this.transactionID  = transactionID;
    	this.sequenceNumber = sequenceNumber;
    }
    
	public String getTransactionID() { return this.transactionID; }
	public long getSequenceNumber() { return this.sequenceNumber; }
	
	@Override
	public void accept(final IHintVisitor visitor)
	{
		visitor.visit(this);
	}
}
