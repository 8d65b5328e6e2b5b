/*
 * Default creator: each call returns a new DRADERAKernelImpl, and the factory passes it the same
 * timer for every kernel it creates.
 */
package com.jalleria.dradera.kernel;

import com.jalleria.nio.coms.MessageFactoryInterface;
import com.jalleria.utils.message.MessageAcceptorInterface;

import java.util.Timer;

public class DRADERAKernelInterfaceCreationImpl implements DRADERAKernelInterfaceCreationInterface{

	public DRADERAKernelInterface createKernelInterface(MessageFactoryInterface mfi, MessageAcceptorInterface mai, DRADERAKernelExecutableInterface pro, int maxKernelResponseTime, Timer kernelTimer) {
		return new DRADERAKernelImpl (mfi, mai, pro, maxKernelResponseTime, kernelTimer);
	}

}
