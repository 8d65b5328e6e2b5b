/*
 * Click kinds with integer codes. convert scans for a matching code and falls back to UNKNOWN, so
 * convert(5) gives UNKNOWN rather than null.
 */
package com.jalleria.dradera.openclient.enumerations;

public enum EClickType
{
	/** Unknown click */
	UNKNOWN(0),
	/** Single click */
	SINGLE(1),
	/** Double click as two single clicks */
	DOUBLE(2);
	private int value = 0;
	private EClickType(int value)
	{
		this.value = value;
	}
	public int getValue()
	{
		return value;
	}
	public static EClickType convert(int value)
	{
	   EClickType enumValue = UNKNOWN;
		for(EClickType t: EClickType.values())
		{
			if(t.getValue() == value)
			{
				enumValue = t;
				break;
			}
		}
		return enumValue;
	}
}
