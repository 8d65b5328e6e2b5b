package com.jalleria.dradera.ws.parameters;

import com.jalleria.dradera.ws.connector.Bounds;
import com.jalleria.dradera.ws.utils.ConfigMapUtils;

import java.util.Map;

/**
 * This class is responsible for taking a configuration, and instantiating
 * a parameter of the correct type, configured to the correct values.<br />
 * 
 *
 */
public class ParameterFactory implements ParameterFactoryInterface {

	/**
	 * Never assigned or read by getParameter; every call builds a new parameter.
	 */
	private ParameterFactoryInterface m_instance = null;
	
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
	@Override
	public ValueParameterInterface getParameter(Map<String, Object> configMap, String key) throws ParameterIdentificationException {

		// Generate the parameter depending upon the data type...
		String paramName = ConfigMapUtils.getString(configMap, key + ".name");
		// Each attribute is looked up as key plus a suffix, so key "p" reads "p.name", "p.alias",
		// "p.description" and "p.dataType".
		String paramAlias = ConfigMapUtils.getString(configMap, key + ".alias");
		String paramDesc = ConfigMapUtils.getString(configMap, key + ".description");
		// paramType must be present: equals is called on it, so a null type fails before the
		// unknown-type exception can be thrown.
		String paramType = ConfigMapUtils.getString(configMap, key + ".dataType");

		// Bounds are taken from the minLength/maxLength keys; for arrays "length"
		// means the number of items, which isn't the same as the length of a string.
		int boundsMin = ConfigMapUtils.getInt(configMap, key + ".minLength");
		int boundsMax = ConfigMapUtils.getInt(configMap, key + ".maxLength");
		
		// The dataType match is exact and case-sensitive; "string" falls through to the
		// unknown-type exception.
		ValueParameterInterface p;
		if (paramType.equals("String")) {
			p = new StringParameter(paramName, paramAlias, paramDesc, new Bounds(boundsMin, boundsMax));
		} else if (paramType.equals("Integer")) {
			p = new IntegerParameter(paramName, paramAlias, paramDesc, new Bounds(boundsMin, boundsMax));
		} else if (paramType.equals("Boolean")) {
			p = new BooleanParameter(paramName, paramAlias, paramDesc, new Bounds(boundsMin, boundsMax));
		} else if (paramType.equals("Decimal")) {
			p = new DecimalParameter(paramName, paramAlias, paramDesc, new Bounds(boundsMin, boundsMax));
		} else if (paramType.equals("Array")) {
			p = new ArrayParameter(paramName, paramAlias, paramDesc, new Bounds(boundsMin, boundsMax));
		} else if (paramType.equals("XML")) {
			p = new XMLParameter(paramName, paramAlias, paramDesc, new Bounds(boundsMin, boundsMax));
		} else {
			throw new ParameterIdentificationException("Parameter " + paramAlias + " has unknown type: " + paramType);
		}

		// If Array, then the array type is given too... fetch it...
		Object parms = configMap.get(key + ".parameter.name");
		// A nested ".parameter" entry is read recursively as the element type, so
		// "p.parameter.name" describes the items of array "p". The cast assumes p is an
		// ArrayParameter; a nested entry under any other type fails with ClassCastException.
		if (parms != null) {
			((ArrayParameter)p).setParameter(getParameter(configMap, key + ".parameter"));
		}
		
		return(p);
	}
}
