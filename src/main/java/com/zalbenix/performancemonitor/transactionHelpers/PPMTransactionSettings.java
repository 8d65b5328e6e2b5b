package com.zalbenix.performancemonitor.transactionHelpers;

import com.zalbenix.performancemonitor.component.IPPMAccess;

/**
 * Per-transaction settings shared by the SOAP and REST variants: the transaction id, the sequence
 * number of its next event and the PPMAccess that reports the events.
 */
public abstract class PPMTransactionSettings implements PPMTransactionSettingsInterface {

	private String transactionId;
	private int sequenceNumber;
	private IPPMAccess ppmAccess;

	/**
	 * Values are stored as given, with no null check. Nothing in this class advances the sequence
	 * number; callers set it through setSequenceNumber.
	 */
	public PPMTransactionSettings(String transactionId, int sequenceNumber, IPPMAccess ppmAccess) {
		this.transactionId = transactionId;
		this.sequenceNumber = sequenceNumber;
		this.ppmAccess = ppmAccess;
	}

	@Override
	public String getTransactionId() {
		return transactionId;
	}

	@Override
	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	@Override
	public IPPMAccess getPpmAccess() {
		return ppmAccess;
	}

	@Override
	public void setPpmAccess(IPPMAccess ppmAccess) {
		this.ppmAccess = ppmAccess;
	}

	@Override
	public int getSequenceNumber() {
		return sequenceNumber;
	}

	@Override
	public void setSequenceNumber(int sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}
}
