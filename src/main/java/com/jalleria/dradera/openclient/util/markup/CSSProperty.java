/*
 * Holds one CSS declaration and writes it into a builder as name:value; it writes nothing when
 * either the name or the value is null.
 */
package com.jalleria.dradera.openclient.util.markup;

public class CSSProperty 
{
	static final String COLON = ":";
	static final char SEMI_COLON = ';';
	
	private String name;
	private String value;
	
	public CSSProperty(String name, String value) 
	{
		this.name = name;
		this.value = value;
	}

	public void appendTo(StringBuilder sb) 
	{
		if (name != null && value != null) 
		{
			sb.append(name);
			sb.append(COLON);
			sb.append(value);
			sb.append(SEMI_COLON);
		}
	}
}
