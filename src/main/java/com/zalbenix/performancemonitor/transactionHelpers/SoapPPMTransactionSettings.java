/*
 * SOAP variant of the transaction settings: the constructor passes its three arguments to the
 * superclass unchanged, and the overrides return constant service-type and gateway-event labels.
 */
package com.zalbenix.performancemonitor.transactionHelpers;

import com.zalbenix.performancemonitor.component.IPPMAccess;

public class SoapPPMTransactionSettings extends PPMTransactionSettings {
	public SoapPPMTransactionSettings(String transactionId, int sequenceNumber, IPPMAccess ppmAccess) {
		super(transactionId, sequenceNumber, ppmAccess);
	}

	@Override
	public String getServiceType() {
		return "SOAP Web Service";
	}

	@Override
	public String getToGatewayEventString() {
		return "SOAP_TO_GTW";
	}

	@Override
	public String getFromGatewayEventString() {
		return "SOAP_FROM_GTW";
	}

}
