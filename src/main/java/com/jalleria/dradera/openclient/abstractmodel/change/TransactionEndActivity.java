/*
 * Holds a transaction id and sequence number, set only by the constructor here, and sends itself
 * to the visitor's TransactionEndActivity overload of visit.
 */
package com.jalleria.dradera.openclient.abstractmodel.change;

public class TransactionEndActivity implements IChangeActivity{

	String transactionID;
	int sequenceNumber;
	
	public TransactionEndActivity(String transactionID, int sequenceNumber){
		this.transactionID=transactionID;
		this.sequenceNumber=sequenceNumber;
	}
	
	public String getTransactionID() {
		return transactionID;
	}
	
	public int getSequenceNumber() {
		return sequenceNumber;
	}

	@Override
	public void accept(IChangeActivityVisitor v) {
		v.visit(this);
	}

}
