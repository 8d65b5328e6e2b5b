/*
 * Builds a kernel interface from a connected handler's messaging pair, the running executable, a
 * response limit and a timer.
 */
package com.jalleria.dradera.kernel;

import com.jalleria.nio.coms.MessageFactoryInterface;
import com.jalleria.utils.message.MessageAcceptorInterface;

import java.util.Timer;

public interface DRADERAKernelInterfaceCreationInterface {

	public DRADERAKernelInterface createKernelInterface(MessageFactoryInterface mfi, MessageAcceptorInterface mai, DRADERAKernelExecutableInterface pro, int maxKernelResponseTime, Timer kernelTimer);

}
