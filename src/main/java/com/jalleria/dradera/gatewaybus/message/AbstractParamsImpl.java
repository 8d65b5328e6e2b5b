/*
 * Stores named parameters in a Hashtable that maps each name to an array of string values, and
 * lets callers read, replace, remove, append and log them. The parameters map is never created
 * here, so a subclass must assign it before any of these methods runs.
 */
package com.jalleria.dradera.gatewaybus.message;

import com.jalleria.utils.log.DefinedLevelSerialLogItemInterface;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * 
 *  java.util.Hashtable keys are parameter names; array parameters have
 *  names containing (). Values are string arrays, as a parameter name
 *  may have several values.
 * 
 */


public abstract class AbstractParamsImpl implements  MessageParamsInterface, DefinedLevelSerialLogItemInterface
{
	protected Hashtable<String, String[]> parameters;

	public int numberParams()
	{
		return parameters.size();
	}
	
	public Enumeration<String> getParamNames()
	{
		return parameters.keys();
	}


	public String[] getParamValues(String pName)
	{	
		return parameters.get(pName);
	}
	
	
	// convenience method
	public void setParamValue(String name, String value)
	{
		setParamValue(name, new String[] {value} );
	}
	

	public void setParamValue(String name, String[] values)
	{
		parameters.put(name, values);
	}
	
	
	public void removeParam(String name)
	{
		parameters.remove(name);
	}

	
	// convenience method
	public void appendParamValue(String name, String value)
	{
		// Copies the existing values into an array one slot longer, so ["a","b"] plus "c" gives
		// ["a","b","c"]; a name not yet present gets a one-element array instead.
		if (parameters.containsKey(name))
		{
			String[] array = parameters.get(name);
			String[] newArray = new String[array.length + 1];
			System.arraycopy(array, 0, newArray, 0, array.length);	
			newArray[array.length] = value;
			setParamValue(name, newArray);
		}
		else
		{
			setParamValue(name, value);
		}
	}
	

	
	public String getLogItemString()
	{
		String retVal = "";

		retVal += "\tParameters\r\n";
		
		Enumeration<String> paramNames = parameters.keys();
		while(paramNames.hasMoreElements())
		{
			String pn = paramNames.nextElement();
			retVal += "\t\tName : " + pn;
			String[] vals = parameters.get(pn);
			int numEls = vals.length;
			// A name without "()" logs only its first value; a name with "()" logs the value count
			// and then each value with its index.
			if (pn.indexOf("()") == -1)
			{
				retVal += "\t\tValue : " + vals[0] + "\r\n";
			}
			else
			{
				retVal += "\t\tNumber Of Parameters : " + numEls + "\r\n";
				for (int i = 0;i < numEls;i++)
					retVal += "\t\t" + i + "\tValue : " + vals[i] + "\r\n";
			}			
		}
			
		return retVal;
	}
	
}
