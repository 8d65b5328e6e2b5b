/*
 * Maps recorded session-type text to a telnet type: text containing "login", in any case, gives a
 * login session; anything else, including null, gives plain telnet.
 */
package com.jalleria.dradera.pwtbot;

import com.jalleria.dradera.openclient.config.ESessionType;

public class SessionTypeConverter {

	public static ESessionType convert(String source) {
		ESessionType type = ESessionType.TELNET_SESSION;
		if (source != null && source.toLowerCase().contains("login")) {
			type = ESessionType.TELNET_LOGIN_SESSION;
		}
		return type;
	}
	
}
