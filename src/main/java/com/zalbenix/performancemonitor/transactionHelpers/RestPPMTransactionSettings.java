/*
 * REST variant of the transaction settings: the constructor passes its three arguments to the
 * superclass unchanged, and the overrides return constant service-type and gateway-event labels.
 */
package com.zalbenix.performancemonitor.transactionHelpers;

import com.zalbenix.performancemonitor.component.IPPMAccess;

public class RestPPMTransactionSettings extends PPMTransactionSettings{
	public RestPPMTransactionSettings(String transactionId, int sequenceNumber, IPPMAccess ppmAccess) {
		super(transactionId, sequenceNumber, ppmAccess);
	}

	@Override
	public String getServiceType() {
		return "REST Web Service";
	}

	@Override
	public String getToGatewayEventString() {
		return "REST_TO_GTW";
	}

	@Override
	public String getFromGatewayEventString() {
		return "REST_FROM_GTW";
	}

}
