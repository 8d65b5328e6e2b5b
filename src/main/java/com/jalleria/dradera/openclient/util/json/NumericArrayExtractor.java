/*
 * Decodes a JSON text, reads the named array and returns its elements as Long values; a null name
 * or a null text throws JSONPropertyException with the given name.
 */
package com.jalleria.dradera.openclient.util.json;

public class NumericArrayExtractor
{
	public Long[] extract (String propertyName, String json) throws JSONDecodeException, JSONPropertyException
	{
		Long[] values = null;
		if ( propertyName != null && 
				json != null )
		{
			JSONObject obj = JSONDecoder.DecodeJSON(json.getBytes());
			JSONArray arr = obj.getArray(propertyName);
			values = new Long[arr.size()];
			for(int i = 0; i < values.length; i++)
			{	
				values[i] = new Long(arr.getNumber(i));
			}
			return values;
		}
		else
		{
			throw new JSONPropertyException(propertyName);
		}
	}
}
