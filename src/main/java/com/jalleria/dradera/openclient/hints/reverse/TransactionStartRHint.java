package com.jalleria.dradera.openclient.hints.reverse;

public class TransactionStartRHint implements IRHint {

	/*
	 	Data Format
	        Field	| Size	| Type		    | Comment
			-----------------------------------------------
			Field4	| 5		| unsigned int  | the length of the Transaction string
			Field5	| n/a	| Transaction   | Transaction text
			Field6  | 5		| unsigned int  | Sequence number of the transaction containing this message
 	*/

	protected String transactionID;
	/**
	 * Defaults to 0 when the no-argument constructor is used; transactionID then stays null.
	 */
	protected int sequenceNumber = 0; 

	public TransactionStartRHint() {

	}

	public TransactionStartRHint(String transactionID, int sequenceNumber) {
		super();
		this.transactionID = transactionID;
		this.sequenceNumber = sequenceNumber;
	}

	public String getTransactionID() {
		return transactionID;
	}

	public int getSequenceNumber() {
		return sequenceNumber;
	}

	@Override
	public void accept(IRHintVisitor visitor) throws HintEncoderException {
		visitor.visit(this); 
	}

}
