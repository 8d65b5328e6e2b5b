/*
 * Event action that carries a transaction ID and sequence number, stored as given by the
 * constructor, and hands itself to the visitor's matching visit overload.
 */
package com.jalleria.dradera.openclient.statemachine;

public class TransactionStartAction implements IVisitableEventAction {
	
	protected String transactionID;
	protected int sequenceNumber ;
	
	public TransactionStartAction(String transactionID, int sequenceNumber) {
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
	public void accept(IEventActionVisitor visitor) throws Exception {
		visitor.visit(this);
	}
}
