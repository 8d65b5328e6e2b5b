/*
 * Keeps a BasicConfigurationInterface and builds a freshly validated
 * DRADERAKernelConfigurationImpl from it on every createConfiguration call. A null source is
 * accepted here and only fails in that constructor.
 */
package com.jalleria.dradera.kernel.config;

import com.jalleria.utils.config.BasicConfigurationInterface;
import com.jalleria.utils.config.ConfigurationException;

public class DRADERAKernelConfigurationInterfaceFactoryImpl implements
		DRADERAKernelConfigurationInterfaceFactoryInterface {
	private BasicConfigurationInterface conf;

	/**
	 * 
	 * @param bci
	 */
	public DRADERAKernelConfigurationInterfaceFactoryImpl(
			BasicConfigurationInterface bci) {
				this.conf = bci;
	}
		
	public DRADERAKernelConfigurationInterface createConfiguration()
			throws ConfigurationException {
		return new DRADERAKernelConfigurationImpl(this.conf);
			}
		}
