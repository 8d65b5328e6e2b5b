package com.jalleria.dradera.ws.parameters;

import java.util.Map;

/**
 * This class is responsible for taking a configuration, and instantiating
 * a parameter of the correct type, configured to the correct values.<br />
 * 
 *
 */
public interface ParameterFactoryInterface {

	/**
	 * This will return the Parameter defined by the passed configMap and key.<br />
	 * We assume that the passed configMap is of the correct format.
	 * 
	 * @param configMap The configuration Map to create Parameter from.
	 * @param key The key in the config map where this parameter can be found
	 * @return Parameter configured as per the passed configMap
	 * @throws ParameterIdentificationException Thrown if parameter cannot be identified from configMap
	 * and key.
	 */
	public ValueParameterInterface getParameter(Map<String, Object> configMap, String key) throws ParameterIdentificationException;

}
