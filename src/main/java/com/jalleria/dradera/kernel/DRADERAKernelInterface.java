package com.jalleria.dradera.kernel;

import com.jalleria.nio.coms.MessageDispatcherInterface;
import com.jalleria.dradera.gatewaybus.message.ExecMessageInterface;

/**
 * <p>
 * A {@code DRADERAKernelInterface} object operates on a connection and message channel which enables messages to
 * be sent to and from an out-of-process DRADERA Kernel.
 * </p>
 * <p>
 * To obtain a {@code DRADERAKernelInterface} instance, a {@link DRADERAKernelFactoryInterface} implementation must be used
 * </p>
 */
public interface DRADERAKernelInterface extends MessageDispatcherInterface{

	/**
	 * Throws DRADERAKernelExecTaskException when the task cannot be run on this kernel.
	 */
	public void execTask (ExecMessageInterface execMessage) throws DRADERAKernelExecTaskException;
	
	/**
	 * Releases the message channel and kills the hosted kernel process.
	 */
	public int terminate();


}
