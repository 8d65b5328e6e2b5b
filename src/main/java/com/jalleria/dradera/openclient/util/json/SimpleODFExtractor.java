package com.jalleria.dradera.openclient.util.json;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SimpleODFExtractor 
{
	/**
	 * Copies from "name:" through the array's matching ']' and wraps it in braces. For example,
	 * name "ids" and odf "x ids: [1, [2]] y" give "{'ids':[1,[2]]}".
	 */
	public String extract (String propertyName, String odf) 
											throws JSONPropertyException
	{
		StringBuilder sb = new StringBuilder();
		sb.append('{'); 
		if (propertyName != null && 
				odf != null) 
		{
			int start = odf.indexOf(propertyName + ":");
			// Skip matches that are only the tail of a longer property name.
			while (start > 0 && Character.isJavaIdentifierPart(odf.charAt(start - 1)))
			{
				start = odf.indexOf(propertyName + ":", start + 1);
			}
			if (start > -1) 
			{   // Get array opening brace.
				char[] chars = new char[odf.length() - start];
				odf.getChars(start, odf.length(), chars, 0); 
				// loc is the index just past '['. The end search starts there so the opening
				// bracket is not counted as nesting.
				int loc = copyUptoAndInclude(new ArrayStart(), sb, chars, 0);
				// Get array closing brace.
				copyUptoAndInclude(new ArrayEnd(), sb, chars, loc);
				
				sb.append('}');
				// Only the first occurrence of the name in the copied text, the key, is quoted.
				return sb
						.toString()
						.replaceFirst(Pattern.quote(propertyName),
								Matcher.quoteReplacement("'" + propertyName + "'")); // quote the attribute name
			}
			else // No property of this name found.
			{ 
				throw new JSONPropertyException(propertyName);
			} 
		}
		else  // Missing property name or odf.
		{
			throw new JSONPropertyException(propertyName);
		} 
	}
	
	private int copyUptoAndInclude(TerminatorDetector detector, 
			StringBuilder sb, 
			char[] chars, 
			int start)
	{
		boolean found = false;
		int i = start;
		// Whitespace is dropped throughout, even inside quoted values. With no terminator the
		// whole rest is copied and chars.length is returned.
		while (i < chars.length && ! found)
		{				
			if (! Character.isWhitespace(chars[i]))
			{
				if (detector.isTerminator(chars[i])) 
				{ 
					found = true; 
				}
				sb.append(chars[i]); 
			}						
			i = i + 1;
		}
		return i;
	}
	
	interface TerminatorDetector
	{
		boolean isTerminator (char c); 
	}
	
	class ArrayStart implements TerminatorDetector
	{
		@Override
		public boolean isTerminator(char c) 
		{
			return c == '['; 
		}		
	}
	
	class ArrayEnd implements TerminatorDetector
	{
		/**
		 * Starts at 0 because the opening '[' was already consumed. The matching ']' brings it to
		 * -1.
		 */
		int nested = 0;
		@Override
		public boolean isTerminator(char c) 
		{
			if     (c == '[') { nested ++; }
			else if(c == ']') { nested --; }
			return nested == -1; 
		}		
	}
}
