/*
 * Turns a general configuration into a kernel factory by deriving a kernel configuration, then
 * building a DRADERAKernelFactoryImpl, whose constructor creates and starts its server.
 */
package com.jalleria.dradera.kernel;

import com.jalleria.dradera.kernel.config.DRADERAKernelConfigurationInterface;
import com.jalleria.dradera.kernel.config.DRADERAKernelConfigurationInterfaceFactoryImpl;
import com.jalleria.dradera.kernel.config.DRADERAKernelConfigurationInterfaceFactoryInterface;
import com.jalleria.dradera.kernel.server.DRADERAKernelFactoryServerCreationImpl;
import com.jalleria.dradera.kernel.server.DRADERAKernelFactoryServerCreationInterface;
import com.jalleria.utils.config.BasicConfigurationInterface;
import com.jalleria.utils.config.ConfigurationException;

/**
 * Creation service for {@link DRADERAKernelFactoryInterface}.
 * 
 */
public class DRADERAKernelFactoryCreationImpl implements DRADERAKernelFactoryCreationInterface {

	/**
	 * This default server creator can be swapped through the setter, and only factories made
	 * afterwards use the new one.
	 */
	DRADERAKernelFactoryServerCreationInterface kernelFactoryServerCreator = new DRADERAKernelFactoryServerCreationImpl();

	/**
	 * {@inheritDoc}
	 */
	public DRADERAKernelFactoryInterface createFactory(BasicConfigurationInterface config) throws DRADERAKernelFactoryCreationException {

		DRADERAKernelConfigurationInterfaceFactoryInterface configFactory = new DRADERAKernelConfigurationInterfaceFactoryImpl(config);

		try {
			DRADERAKernelConfigurationInterface kernelConfig = configFactory.createConfiguration();

			// Construction can also throw DRADERAKernelFactoryCreationException, for a null server
			// creator or an IOException while starting the server, which propagates unchanged.
			return new DRADERAKernelFactoryImpl(kernelConfig, kernelFactoryServerCreator);

		} catch (ConfigurationException e) {

			// Only the configuration error's message is carried over.
			throw new DRADERAKernelFactoryCreationException(e.getMessage());
		}
	}


	public DRADERAKernelFactoryServerCreationInterface getKernelFactoryServerCreator() {
		return kernelFactoryServerCreator;
	}
	public void setKernelFactoryServerCreator(DRADERAKernelFactoryServerCreationInterface kernelFactoryServerCreator) {
		this.kernelFactoryServerCreator = kernelFactoryServerCreator;
	}

}
