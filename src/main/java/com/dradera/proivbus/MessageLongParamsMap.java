/*
 * Records, per message type, which parameter positions carry a long length field; MessageUtilities
 * asks isLongParam whether to read a double-word or a word length. Keys are the type's decimal
 * string.
 */
package com.dradera.proivbus;

import java.util.concurrent.ConcurrentHashMap;

public class MessageLongParamsMap extends ConcurrentHashMap<String, int[]>   {

	private static final long serialVersionUID = 1L;

	public MessageLongParamsMap() {


    }

    public MessageLongParamsMap(String defaultType) {
    	if (defaultType != null)
    		setupDefaults(defaultType);


    }



	/**
	 * Stores under the decimal string of the key (64 becomes "64"), so it shares entries with the
	 * String-keyed map.
	 */
	public void put(int key, int[] value) {
		put("" + key,value);
	}


	/**
	 * False for an unknown type or a position that is not listed.
	 */
	public boolean isLongParam(int type, int paramNum) {
		boolean retVal = false;

		int[] res = get("" + type);

		if (res != null) {
			for (int v = 0;v < res.length;v++) {
				if (res[v] == paramNum) {
					retVal = true;
					break;
				}
			}
		}
		return retVal;

	}



	/**
	 * Matched case-insensitively; any other name adds nothing.
	 */
	private void setupDefaults(String defaultType) {
		if (defaultType.equalsIgnoreCase("Client"))
			setupClientDefaults();
		if (defaultType.equalsIgnoreCase("Kernel"))
			setupKernelDefaults();
	}
	private void setupClientDefaults() {
		put(0, new int[] {4});
	}

	private void setupKernelDefaults() {
		put(1, new int[] {3});
		put(64,new int[] {4});
	}


}
