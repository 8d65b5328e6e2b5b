/*
 * Looks up the local machine's host name, returning null instead of throwing when the local host
 * cannot be resolved.
 */
package com.jalleria.dradera.openclient.util;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class OpenClientNetUtils {


	public static String GetLocalHostName() {
		String retval;
		try {
			retval = InetAddress.getLocalHost().getHostName();
		} catch (UnknownHostException uh) {
			retval = null;
		}
		return retval;
	}



}
