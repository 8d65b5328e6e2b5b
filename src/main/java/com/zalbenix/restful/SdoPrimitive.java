package com.zalbenix.restful;

import com.zalbenix.restful.ssoSupport.ESSOError;
import com.zalbenix.restful.ssoSupport.PropertyNotFoundException;

import java.math.BigDecimal;

/**
 * Holds one JSON scalar; type decides which value field is used and the other fields are cleared
 * on set.
 */
public class SdoPrimitive
{
	protected String type;
	protected String stringValue;
	protected BigDecimal numberValue;
	protected Boolean booleanValue;
	
	protected SdoJSON sdoJson = new SdoJSON();
	
	// ------------------------------------------------------------
	// Getters and Setters - only for data values used by class 
	// ------------------------------------------------------------
	
	public SdoPrimitive()
	{
		type = "Null";
	}
	
	public SdoPrimitive(String stringValue)
	{
		this();
		type = "String";
		this.stringValue = stringValue;
	}
	
	public SdoPrimitive(double numberValue)
	{
		this();
		type = "Number";
		// The double is taken exactly in binary, so 0.1 keeps its full binary expansion rather
		// than 0.1.
		this.numberValue = new BigDecimal(numberValue);
	}
	
	public SdoPrimitive(BigDecimal numberValue)
	{
		this();
		type = "Number";
		this.numberValue = numberValue;
	}
	
	public SdoPrimitive(boolean booleanValue)
	{
		this();
		type = "Boolean";
		this.booleanValue = booleanValue;
	}
	
	public String getStringValue()
	{
	    switch(type) {
	    case "String":
			if (stringValue != null)
				return stringValue;
	    	break;
	    case "Number":
	    	if (numberValue != null)
	    		return numberValue.toPlainString();
	    	break;
	    case "Boolean":
			if (booleanValue != null)
				return booleanValue ? "1" : "0";
	    	break;
	    case "Null":
	    	return "";
	    }
		
		return "";
	}
	
	public void setStringValue(String s)
	{
		type = "String";
		stringValue = s;
		numberValue = null;
		booleanValue = null;
	}
	
	public BigDecimal getNumberValue() throws PropertyNotFoundException
	{
	    switch(type) {
	    case "String":
			if (stringValue != null)
			{
				try
				{
					// Text that is not a number is reported as an invalid value, not converted to
					// 0.
					return new BigDecimal(stringValue);
				}
				catch (NumberFormatException e)
				{
					throw new PropertyNotFoundException("",ESSOError.PROPERTY_VALUE_INVALID);
				}
			}
	    	break;
	    case "Number":
	    	if (numberValue != null)
	    		return numberValue;
	    	break;
	    case "Boolean":
			if (booleanValue != null)
			{
				if (booleanValue)
					return BigDecimal.ONE;
				else
					return BigDecimal.ZERO;
			}
	    	break;
	    case "Null":
	    	break;
	    }
		
		// Null and unset values read as 0.
		return BigDecimal.ZERO;				// if no value then return 0
	}
	
	public void setNumberValue(BigDecimal n)
	{
		type = "Number";
		stringValue = null;
		numberValue = n;
		booleanValue = null;
	}
	
	public double getNumberValueAsDouble() throws PropertyNotFoundException
	{
	    switch(type) {
	    case "String":
			if (stringValue != null)
			{
				try
				{
					return Double.parseDouble(stringValue);		
				}
				catch (NumberFormatException e)
				{
					throw new PropertyNotFoundException("",ESSOError.PROPERTY_VALUE_INVALID);
				}
			}
	    	break;
	    case "Number":
	    	if (numberValue != null)
	    		return numberValue.doubleValue();
	    	break;
	    case "Boolean":
			if (booleanValue != null)
				return booleanValue ? 1 : 0;
	    	break;
	    case "Null":
	    	break;
	    }
		
		return 0;				// if no value then return 0
	}
	
	public void setNumberValueAsDouble(double n)
	{
		type = "Number";
		stringValue = null;
		numberValue = new BigDecimal(n);
		booleanValue = null;
	}
	
	public boolean getBooleanValue()
	{
	    switch(type) {
	    case "String":
			if (stringValue != null)
			{
				return Boolean.parseBoolean(stringValue);		// anything other than "true" (ignoring case) is false
			}
	    	break;
	    case "Number":
	    	if (numberValue != null)
	    		return numberValue.intValue() > 0;
	    	break;
	    case "Boolean":
			if (booleanValue != null)
				return booleanValue;
	    	break;
	    case "Null":
	    	break;
	    }
		
		return false;
	}
	
	public void setBooleanValue(boolean b)
	{
		type = "Boolean";
		stringValue = null;
		numberValue = null;
		booleanValue = b;
	}
	
	/**
	 * Returns "String" or "Number" based on the value of the SdoPrimitive
	 * 
	 * Boolean is always returned as "Number"
	 * 
	 * Nulls are always returned as "String"
	 * 
	 * @return "String" or "Number"
	 */
	public String getType()
	{
	    switch(type) {
	    case "String":
	    case "Null":
	    	return "String";
	    case "Number":
	    case "Boolean":
	    	return "Number";
	    default:
	    	return "String";	// default to string in case something is missing
	    }
	}
	
	public String getJSONType()
	{
		return type;
	}
	
	public void setType(String type)
	{
		// converts null or invalid types to "Null"
		
		if (type == null || (!type.equals("String") && !type.equals("Number") && !type.equals("Boolean")) )
			this.type = "Null";
		else
			this.type = type;
	}
	
	/**
	 * Returns the value as JSON
	 * 
	 * Note, if invalid type is stored or the value is missing, the returned string will be empty
	 * 
	 * @return the JSON text of the value
	 */
	public String getValueAsJSON()
	{
	    switch(type) {
	    case "String":
			if (stringValue != null)
				return sdoJson.escapeJSONString(stringValue); 
	    	break;
	    case "Number":
	    	if (numberValue != null)
	    		return numberValue.toPlainString();
	    	break;
	    case "Boolean":
			if (booleanValue != null)
				return booleanValue.toString();
	    	break;
	    case "Null":
	    	// Null is written as the JSON literal, unlike getStringValue which gives "".
	    	return "null";
	    }
		
		return "";
	}
	
	/**
	 * Resets the value to the empty value of the current type ("", 0, false or null)
	 * and sets the values of the other types to null
	 */
	public void clearValue()
	{
	    switch(type) {
	    case "String":
			stringValue = "";
			numberValue = null;
			booleanValue = null;
	    	break;
	    case "Number":
			stringValue = null;
			numberValue = BigDecimal.ZERO;
			booleanValue = null;
	    	break;
	    case "Boolean":
			stringValue = null;
			numberValue = null;
			booleanValue = false;
	    	break;
	    case "Null":
			stringValue = null;
			numberValue = null;
			booleanValue = null;
	    	break;
	    }	
	}
}
