/*
 * Holds one segment of a path decoded by SdoPaths: its name, built up one character at a time or
 * set whole, and whether it came from a bracketed array index.
 */
package com.zalbenix.restful;

public class PathElement
{
	boolean arrayElement=false;
	StringBuffer nameBuffer = new StringBuffer();
	
	public PathElement(boolean ae)
	{
		arrayElement = ae;
	}
	public PathElement(boolean ae, String name)
	{
		arrayElement = ae;
		nameBuffer.append(name);
	}
	public boolean isArrayElement()
	{
		return arrayElement;
	}
	public String getName()
	{
		return nameBuffer.toString();
	}
	public void setName(String s)
	{
		nameBuffer = new StringBuffer(s);
	}
	public void append(char c)
	{
		nameBuffer.append(c);
	}
}
