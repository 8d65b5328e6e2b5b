/*
 * Callbacks for the kernel seat classes, one for each activation or licensing state, such as demo,
 * evaluation, expired or wrong site id.
 */
package com.jalleria.dradera.openclient.hints;

public interface IKernelSeatClassVisitor {
	
	void seatActivated();

	void seatNotActivated();

	void seatDemoMode();

	void seatEvalMode();

	void seatEmergencyMode();

	void seatEvalExpired();

	void seatWrongSiteId();

	void seatNotSerialised();

	void seatExpired();
	
}
