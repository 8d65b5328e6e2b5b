/*
 * Contract for per-service transaction settings: a mutable transaction ID, sequence number and
 * access component, plus a service type and to- and from-gateway event labels that each
 * implementation supplies.
 */
package com.zalbenix.performancemonitor.transactionHelpers;

import com.zalbenix.performancemonitor.component.IPPMAccess;

public interface PPMTransactionSettingsInterface {

	public String getTransactionId();

	public void setTransactionId(String transactionId);

	public String getServiceType();

	public IPPMAccess getPpmAccess();

	public void setPpmAccess(IPPMAccess ppmAccess);

	public int getSequenceNumber();

	public void setSequenceNumber(int sequenceNumber);

	public String getToGatewayEventString();

	public String getFromGatewayEventString();

}
