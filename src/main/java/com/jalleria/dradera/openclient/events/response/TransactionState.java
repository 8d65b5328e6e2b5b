/*
 * Builds a transaction-state command that holds one boolean under the key named by TSTATE,
 * "tState".
 */
package com.jalleria.dradera.openclient.events.response;

public class TransactionState extends Command {

	private static final long serialVersionUID = 1L;
	public static String TSTATE="tState";

	public TransactionState(boolean tState) {
		super(TRANSACTION_STATE);
		this.put(TSTATE, tState);
	}

}
