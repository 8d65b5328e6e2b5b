package com.jalleria.gateway.bus;

import com.jalleria.fisk.LicenceKeyException;
import com.jalleria.gateway.api.GatewayInterface;
import com.jalleria.gateway.api.GatewayInterfaceFactory;

import java.util.Properties;

/**
 * Loaded reflectively by the base factory, so the public no-argument constructor must stay.
 */
public class BusGatewayInterfaceFactoryImpl extends GatewayInterfaceFactory {
	// This MUST have a public constructor or else it won't be loadable
	public BusGatewayInterfaceFactoryImpl() throws LicenceKeyException {
	}

	/**
	 * Null properties are rejected here; incomplete ones are rejected by the gateway's own check.
	 */
	public GatewayInterface getGateway(Properties p) throws Exception {
		if (p != null)
			return new BusGatewayImpl(p);
		else
			throw new Exception("Can't create gateway without properties");
	}

}
