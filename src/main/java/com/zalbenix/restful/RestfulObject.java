package com.zalbenix.restful;

import com.zalbenix.restful.ssoSupport.ESSOError;
import com.zalbenix.restful.ssoSupport.IRestful;
import com.zalbenix.restful.ssoSupport.SDOException;

public class RestfulObject extends StructuredDataObject implements IRestful
{
	// ------------------------------------------------------------
	// private members that are not properties of the class
	// ------------------------------------------------------------
	
	protected StructuredDataObject header;				// holds HTTP header and other properties of class that are below
	protected StructuredDataObject body;				// holds content of message only
	
	public RestfulObject()
	{
		super();
		
		setupHeaderAndBody();
	}
	
	@Override
	public void setHdrParameter(String name, String value) throws SDOException
	{
		// The name is appended to "header/" unchanged, so a name containing "/" or "[" addresses a
		// nested property.
		setString("header/" + name, value);
	}
	@Override
	public String getHdrParameter(String name) throws SDOException
	{
		// numbers are returned as their integer part; unknown properties set an error and return ""

		String type = this.getType("header/" + name);
		// Only the four types below are handled; any other type reported for the name counts as
		// not found.
		if (type.equals("String"))
			return this.getString("header/" + name);
		else
		if (type.equals("Number"))
		{
			double d = this.getNumber("header/" + name);
			// The cast drops the fraction toward zero, so 3.9 comes back as "3" and -3.9 as "-3".
			return "" + (int)d;
		}
		else
		if (type.equals("Object"))
			return this.getString("header/" + name);
		else
		if (type.equals("Array"))	
			return this.getString("header/" + name);
		else
		{
			setLastError(ESSOError.PROPERTY_NOT_FOUND,name);
			
			return "";
		}
	}

	
	@Override
	public void clearLocal()
	{
		removeAll();
		// removeAll drops the header and body entries too, so they must be rebuilt or later
		// "header/..." paths would find nothing.
		setupHeaderAndBody();
	}

	
	// ------------------------------------------------------------
	// Protected methods
	// ------------------------------------------------------------
	
	protected void setupHeaderAndBody()
	{
		header = new StructuredDataObject();
		
		put("header",header);
		
		body = new StructuredDataObject();
		
		put("body",body);
		
		// Resets the size to the fixed empty value because the entries were just replaced.
		sdoSizing.setSizeInBytes(SdoSizing.SIZE_FOR_EMPTY_RESTFUL_OBJECT);
	}
}
