/*
 * Replaces '<', '>' and '&' in a string with their entity references by looking each character up
 * in two arrays paired by index.
 */
package com.jalleria.dradera.openclient.util.markup;

public class XMLEscape 
{
	static final char[] TO_ESCAPE = {
		'<',
		'>',
		'&'
	};
	
	/**
	 * Must match TO_ESCAPE index for index.
	 */
	static final String[] ESCAPED = {
		"&lt;", 
		"&gt;",
		"&amp;"
	};
	
	/** Escapes '<', '>' and '&'; quotes are left unchanged.
	 *  A null string is returned as null.
	 * */
	public static String escape(String s)
	{
		String escapedString = s;
        if(s != null)
        {
	        StringBuilder sb = new StringBuilder();
	        char[] chars = s.toCharArray();
	        for(int i =0; i < chars.length; i ++)
	        {
	        	boolean escaped = false;
	        	char c = chars[i];
	    		for (int j = 0; j < TO_ESCAPE.length; j++) 
	    		{
					if (c == TO_ESCAPE[j])
					{
						sb.append(ESCAPED[j]);
						escaped = true;
						break;
					}
				}
				// Any character not found in TO_ESCAPE, control characters included, is copied as
				// is.
				if (! escaped)
				{
					sb.append(c);
				}
	        }
	        escapedString = sb.toString();
        }
		return escapedString;
	}
}
