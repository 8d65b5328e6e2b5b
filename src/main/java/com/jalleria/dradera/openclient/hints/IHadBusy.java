/*
 * A single callback that reports the kernel was still busy.
 */
package com.jalleria.dradera.openclient.hints;

public interface IHadBusy {
	
	void hadKernelStillBusy();
	
}
