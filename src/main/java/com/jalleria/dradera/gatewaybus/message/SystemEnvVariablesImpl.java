package com.jalleria.dradera.gatewaybus.message;

import com.jalleria.nio.coms.MessageComponentInterface;
import com.jalleria.nio.coms.MessageUtils;
import com.jalleria.utils.general.Convert;
import com.jalleria.utils.message.MessageException;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Information about System Environment Variables
 *
 */
public class SystemEnvVariablesImpl extends AbstractParamsImpl
{
	/**
	 * Create from MessageComponentInterface on receipt of bytes.
	 *
	 * @param mci
	 * @throws MessageException
	 */
	public SystemEnvVariablesImpl(MessageComponentInterface mci)
	throws MessageException
	{
		// Parsing is left wholly to the message component.
		parameters = mci.nextParameters();
	}

	/**
	 * Create from the given parameters.
	 *
	 * @param res Hashtable<String, String[]>
	 */
	public SystemEnvVariablesImpl(Hashtable<String, String[]> res)
	{
		parameters = res;
	}

	/**
	 * Construct the bytes that represent this message in the format that can be sent to the Kernel.
	 */
	public byte[] constructBytes(byte[] retVal, int[] index)
	{
		int lenAt = index[0];
		retVal = Convert.IntToWord(0, retVal, index);
		retVal = Convert.IntToWord(numberParams(), retVal, index);

		// Hashtable enumeration order is unspecified, so entries may be written in any order.
		Enumeration<String> paramNames = parameters.keys();
		while (paramNames.hasMoreElements())
		{
			String pn = paramNames.nextElement();
			retVal = MessageUtils.appendPrefixString(pn, retVal, index);
			String[] vals = parameters.get(pn);

			int numEls = vals.length;
			// A name without "()" is written with only its first value; names containing "()" are
			// arrays with their own length word and element count.
			if(pn.indexOf("()") == -1)
			{
				retVal = MessageUtils.appendPrefixString(vals[0], retVal, index);
			}
			else
			{
				int lenElsAt = index[0];
				retVal = Convert.IntToWord(0, retVal, index);
				retVal = Convert.IntToWord(numEls, retVal, index);

				for (int i = 0; i < numEls; i ++)
				{
					retVal = MessageUtils.appendPrefixString(vals[i], retVal, index);
				}

				// Unlike the outer length, this one includes its own two bytes. For example, with
				// lenElsAt 50 and index ending at 80, the value is 30.
				int msb = (index[0]-lenElsAt)/256;
				int lsb = (index[0]-lenElsAt) - (msb * 256);
				retVal[lenElsAt] = (byte) msb;
				retVal[lenElsAt+1] = (byte) lsb;
			}
		}

		int msb = (index[0]-(lenAt+2))/256;
		int lsb = (index[0]-(lenAt+2)) - (msb * 256);
		retVal[lenAt] = (byte) msb;
		retVal[lenAt+1] = (byte) lsb;

		return retVal;
	}
}
