package com.jalleria.dradera.oculus.player;

/**
 * Extracts serial numbers in 2 formats - one is found in dradera:: commands received from
 * dradera.  The second is found in JavaScript that runs on pages within the client app.
 *
 */
public class SerialNumberExtractor
{
	public static String extractFromCommands (String commands)
	{
		// The key includes single quotes, so it matches a quoted 'ser': key and not a bare ser:.
		return getNumber (commands, "'ser':"); // note the "'" is not a typo.
	}
	
	public static String extractFromPage (String page)
	{
		return getNumber (page, "dradera.serialNumber=");
	}
	
	/**
	 * Split the input string on serialNumberId.  The part of the resulting
	 * array at index position 1 is then cut from its second character up to
	 * the next single quote, and that is returned as the serial number.
	 * If serialNumberId isn't found, it returns null.
	 */
	static String getNumber (String source, String serialNumberId)
	{
		String serialNumber = null;
		
		if (source != null)
		{
			// The id is a regular expression for split, so any regex metacharacters in it are not
			// matched literally.
			String [] split = source.split (serialNumberId);
		
			if (split.length > 1)
			{
				// Searching from index 1 skips the opening quote; with ='123' the text after the
				// split is '123', and substring(1, 4) gives 123.
				int quotePos = split [1].indexOf ('\'', 1);
			
				// With no closing quote, quotePos is -1 and substring throws
				// StringIndexOutOfBoundsException.
				serialNumber = split [1].substring (1, quotePos);
			}
		}
		
		return serialNumber;
	}
}
