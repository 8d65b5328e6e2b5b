/*
 * Treats two connection configs as equal when host, port, user name, password and command all
 * match; session type and prompts are not compared.
 */
package com.jalleria.dradera.pwtbot;

import com.jalleria.dradera.openclient.config.IConnectionConfig;

public class ConnectionComparator {

	public boolean areEqual( IConnectionConfig c1, IConnectionConfig c2 ) {
		boolean equal = false;
		if (compare( c1.getHostname(), c2.getHostname() ) &&
			c1.getPort() == c2.getPort() &&
			compare( c1.getUsername(), c2.getUsername() ) &&
			compare( c1.getPassword(), c2.getPassword() ) &&
			compare( c1.getCommand(), c2.getCommand() )) {
			equal = true;
		}
		return equal;
	}

	boolean compare( String s1, String s2) {
		// Two nulls match; a null never matches a non-null value.
		return s1 != null ? s1.equals( s2 ) : s1 == s2;
	}
	
}
