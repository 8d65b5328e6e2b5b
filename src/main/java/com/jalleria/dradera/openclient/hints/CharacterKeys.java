package com.jalleria.dradera.openclient.hints;

import java.util.HashMap;

/**
 * A dictionary of CharacterKey definitions. These key definitions are identified by means of a unique integer ID.
 */
public class CharacterKeys extends HashMap<Integer,String>
{
	/**
	 * Maps key numbers to the text each key produces.
	 */
	private static final long serialVersionUID = 1L;

    public static final String NAME = "CharacterKey";
    
	public static final String KEY_NUM = "keyNum";
	public static final String KEY_VALUE = "keyValue";

	public CharacterKeys()
	{
		super();

		//make sure the 'Return' key is in the dictionary - this is a special case
		put(254, "\r");		
	}
	
	/**
	 * Null values are not stored; the result says whether the entry was added.
	 */
	public boolean put(int keyNum, String keyValue)
	{
		boolean added = false;
		if (keyValue != null)
		{
			put(new Integer(keyNum), keyValue);
			added = true;
		}
		return added;
	}
	
	public String get(int keyNum)
	{
		// Returns null for an unmapped key number.
		return get(new Integer(keyNum));
	}
}
