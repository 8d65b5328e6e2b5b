/*
 * Callbacks for the kernel seat types: run, dev, server, background and component user.
 */
package com.jalleria.dradera.openclient.hints;

public interface IKernelSeatTypeVisitor {
	
	void ktypeRun();

	void ktypeDev();

	void ktypeServer();

	void ktypeBackground();

	void ktypeComponentUser();
	
}
