package com.jalleria.dradera.kernel;

import com.jalleria.dradera.kernel.config.DRADERAKernelBaseConfigurationInterface;
import com.jalleria.utils.pool.PoolItemCreatorInterface;

/**
 * Factory for {@link DRADERAKernelInterface} instances backed by hosted
 * DRADERA Kernel processes.
 * 
 *
 */
public interface DRADERAKernelFactoryInterface extends PoolItemCreatorInterface{

	/**
	 * Throws DRADERAKernelCreationException after shutdown or when the kernel process fails to start
	 * or connect.
	 */
	public DRADERAKernelInterface createKernel() throws DRADERAKernelCreationException;

	/**
	 * After shutdown every createKernel call fails.
	 */
	public void shutdown();
	
	public DRADERAKernelBaseConfigurationInterface getKernelConfig();
}
