/*
 * A transaction-end command that adds the given transaction ID and sequence number under
 * "transactionID" and "sequenceNumber".
 */
package com.jalleria.dradera.openclient.events.response;

public class TransactionEnd extends Command {

	private static final long serialVersionUID = 1L;

	public TransactionEnd(String transactionID, int sequenceNumber) {
		super(TRANSACTION_END);
		this.put("transactionID", transactionID);
		this.put("sequenceNumber", sequenceNumber);
	}
	
}
