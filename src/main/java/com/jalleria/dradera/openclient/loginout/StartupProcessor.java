/*
 * Brings a new connection to the start of the GUI session. login runs a login state machine, but
 * only for telnet login sessions, and start then feeds bytes one at a time to a GUISTARTProcessor
 * until it returns SuccessState. Both phases read single bytes with a 30000 ms timeout and report
 * failure as an IOException.
 */
package com.jalleria.dradera.openclient.loginout;

import com.jalleria.dradera.openclient.comms.ConnectionDestination;
import com.jalleria.dradera.openclient.comms.IByteDestination;
import com.jalleria.dradera.openclient.comms.IConnection;
import com.jalleria.dradera.openclient.config.ESessionType;
import com.jalleria.dradera.openclient.config.IConnectionConfig;
import com.jalleria.dradera.openclient.processors.guistart.GUISTARTProcessor;
import com.jalleria.dradera.openclient.processors.guistart.SuccessState;
import com.jalleria.dradera.openclient.processors.login.LoginFailedState;
import com.jalleria.dradera.openclient.processors.login.LoginProcessor;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

import java.io.IOException;

public class StartupProcessor {

	static final String GUI_START_UNDERFLOW = "Stream closed whilst waiting for GUI START";
	static final String LOGIN_UNDERFLOW = "Stream closed whilst logging in.";
	static final String LOGIN_FAILED = "Login failed.";
	static final String TIMEOUT = "Timed out processing login sequence.";
	
	/**
	 * Start up the connection handling login and GUISTART.
	 * @param conn - the connection
	 * @param config - the connection configuration
	 * @throws IOException
	 */
	
	public void start(IConnection conn, IConnectionConfig config) throws IOException {
		login(conn,config);
		
		GUISTARTProcessor guistartProcessor = GUISTARTProcessor.CreateGUISTARTProcessor();
		// Reading one byte at a time leaves every byte after the matched marker unread on the
		// connection.
		byte[] single = new byte [1];
		while (true) {
			int available = conn.read(single, 30000);
			// A zero result just reads again, and any negative result is reported as
			// GUI_START_UNDERFLOW whatever its cause.
			if (available>0) {
				if (guistartProcessor.process(single[0]) instanceof SuccessState) {
					return;
				}
			} else if (available < 0) {
				throw new IOException(GUI_START_UNDERFLOW);
			}
		}
	}
	
	

	
	/**
	 * Other session types skip login and return at once.
	 */
	void login(IConnection conn, IConnectionConfig config) throws IOException {
		if (ESessionType.TELNET_LOGIN_SESSION ==  config.getSessionType() ) {
			try {
				// The login processor writes its replies to the same connection through this
				// destination.
				IByteDestination destination = new ConnectionDestination(conn);
				LoginProcessor loginProcessor = LoginProcessor.createLoginprocessor(config, destination);
				byte[] single = new byte [1];
				while (true) {
					int available=0;
					while ( (available=conn.read(single, 30000)) == 0);
					if (available>0) {
						IByteReceiver state = loginProcessor.process(single[0]); 
						if (state instanceof SuccessState) {
							return;
						}
						// Any state other than success or failure keeps the loop reading.
						if (state instanceof LoginFailedState) {
							throw new IOException(LOGIN_FAILED);
						}
					} else {
						if (available==IConnection.TIMED_OUT) {
							throw new IOException(TIMEOUT);
						} else {
							throw new IOException(LOGIN_UNDERFLOW);
						}
					}
				}
			} catch (InstantiationException e) {
				// A login processor that cannot be created surfaces as an IOException carrying its
				// message.
				throw new IOException(e.getMessage());
			}
		}
	}

}
