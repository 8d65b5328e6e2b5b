/*
 * Logging helpers built on Log4jSupport: one describes the current function of the web session
 * behind a request, the other returns the request body re-encoded as UTF-8.
 */
package com.jalleria.dradera.openclient;

import com.jalleria.dradera.openclient.servlet.ProWebSession;
import com.jalleria.dradera.openclient.servlet.WebSessions;
import com.jalleria.dradera.openclient.util.streamdecode.EncodingConverter;
import com.jalleria.utils.Log4jSupport;

import java.io.ByteArrayOutputStream;

import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class LogSupport extends Log4jSupport {
	/**
	 * Follows the request, its existing HTTP session, the WebSessions attribute, the session key
	 * and the ProWebSession in turn. The first missing link decides which parenthesised
	 * placeholder is returned in place of the state machine's current function name.
	 */
	public static String getFunctionName(HttpServletRequest req) {

		String functionName = "function name not available";

		if (req == null)

			return functionName;

		// getSession(false) avoids creating a session just to log.
		HttpSession session = req.getSession(false);

		if (session != null) {
			WebSessions webSessions = (WebSessions) session
					.getAttribute("com.jalleria.dradera.openclient.servlet.PRO_SESSION");

			if (webSessions != null) {
				String sessionKey = getSessionKey(req);

				if (sessionKey.length() > 0) {

					ProWebSession proWebSession = webSessions.get(sessionKey);

					if (proWebSession != null)
						functionName = proWebSession.getStateMachine()
								.getCurrentFunctionName();
					else
						functionName = "(no ProWebSession)";
				} else
					functionName = "(no session key)";
			} else
				functionName = "(no WebSessions)";
		} else
			functionName = "(no HTTPSession)";

		return functionName;

	}

	public static byte[] getBodyBytes(HttpServletRequest req) {
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ServletInputStream inputStream = req.getInputStream();
			byte[] buffer = new byte[1024];
			int bytesRead;
			while ((bytesRead = inputStream.read(buffer)) > -1) {
				baos.write(buffer, 0, bytesRead);
			}
			// Reading drains the request input stream, so later code cannot read the body again;
			// any exception, a failed conversion included, yields an empty array.
			return new EncodingConverter().convert(baos.toByteArray(), req.getCharacterEncoding(), "UTF-8");
		} catch (Exception e) {
			// ignored
		}

		return new byte[0];
	}
}
