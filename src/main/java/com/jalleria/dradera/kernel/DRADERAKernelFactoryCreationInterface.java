package com.jalleria.dradera.kernel;

import com.jalleria.utils.config.BasicConfigurationInterface;

public interface DRADERAKernelFactoryCreationInterface {

	/**
	 * Builds a factory from the configuration or throws DRADERAKernelFactoryCreationException when
	 * it is unusable.
	 */
	public DRADERAKernelFactoryInterface createFactory(BasicConfigurationInterface config) throws DRADERAKernelFactoryCreationException;
}
