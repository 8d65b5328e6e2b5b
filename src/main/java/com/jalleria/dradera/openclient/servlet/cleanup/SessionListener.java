/*
 * Shuts down the DRADERA sessions tied to an HTTP session when the servlet container destroys it.
 * sessionDestroyed reads the WebSessions map stored under the PRO_SESSION attribute. It logs one
 * warning for the batch and one for each entry, then starts a ShutdownThread per entry. Each
 * thread runs ShutdownProcessor.doShutdown, reports failures through a SessionLogger and then
 * closes the ProWebSession. Each destroyed key is also pushed onto the shared oldSessionKeys list,
 * which is capped in size. sessionCreated does nothing.
 */
package com.jalleria.dradera.openclient.servlet.cleanup;

import com.jalleria.dradera.openclient.LogSupport;
import com.jalleria.dradera.openclient.enumerations.ILogger;
import com.jalleria.dradera.openclient.hints.reverse.RHintFactoryProducer;
import com.jalleria.dradera.openclient.loginout.ShutdownProcessor;
import com.jalleria.dradera.openclient.servlet.ProWebSession;
import com.jalleria.dradera.openclient.servlet.WebSessions;

import java.util.Vector;

import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SessionListener implements HttpSessionListener {

    /**
     * Timeout passed to ShutdownProcessor.doShutdown for each session shut down by this listener.
     */
    protected static final int DEFAULT_TIMEOUT = 600000;
    protected static final int MAX_OLD_SESSIONS = 100 ;
    /**
     * Keys of destroyed DRADERA sessions, newest first and at most MAX_OLD_SESSIONS long. The
     * field is public and static, so every listener instance shares the same list.
     */
    public static Vector<String> oldSessionKeys = new Vector<String>();
    
	/**
	 * ILogger handed to ShutdownProcessor. Both callbacks log at error level, tagged with the
	 * session key and function name captured when the thread was built.
	 */
	class SessionLogger implements ILogger {
		
		String sessionKey;
		String functionName;
		
		SessionLogger(String sessionKey, String functionName) {
			this.sessionKey = sessionKey;
			this.functionName = functionName;
		}
		
		@Override
		public void exception(Throwable e) {
			LogSupport.log(logger, "error", sessionKey, "SessionListener", functionName, 
				"error shutting down DRADERA session", LogSupport.dumpException((Exception)e));
		}

		@Override
		public void message(String msg) {
			LogSupport.log(logger, "error", sessionKey, "SessionListener", functionName, 
				"error shutting down DRADERA session", msg);
		}

	}

    class ShutdownThread extends Thread {

    	ProWebSession pws;
    	SessionLogger sl;
    	
    	ShutdownThread(ProWebSession pws) {
    		this.pws = pws;
    		setName("Dradera OpenClient shutdown thread");
    		// A null session gets an empty key and a placeholder function name, so a logger can
    		// still be built.
    		String sessionKey = pws != null ? pws.getConnectionKey() : "";
    		String functionName = pws != null ? pws.getStateMachine().getCurrentFunctionName() : "use last function name";
    		sl = new SessionLogger(sessionKey, functionName);
    	}

		@Override
		public void run() {
			new ShutdownProcessor(pws.getConnection(), sl, RHintFactoryProducer.getInstance()).doShutdown(pws.getSessionInfo(), DEFAULT_TIMEOUT);
			pws.close(); // force connection bits to drop
		}

    	
    }
	protected static final Logger logger = LogManager.getLogger(SessionListener.class.getCanonicalName());

    public SessionListener() {
    }

    @Override
    public void sessionCreated(HttpSessionEvent hse) {}

    @Override
    public void sessionDestroyed(HttpSessionEvent hse) {
        if (hse != null) {
            HttpSession hs = hse.getSession();
            WebSessions sessions = (WebSessions)hs.getAttribute("com.jalleria.dradera.openclient.servlet.PRO_SESSION");
            if (sessions != null) {
            	int count = sessions.size();
            	// Plural only above one: a count of 3 logs "3 DRADERA sessions to be shut down",
            	// while a count of 1 logs "1 DRADERA session".
            	String suffix = count > 1 ? "s" : "";
            	LogSupport.log(logger, "warn", "", "SessionListener", "", "HTTP session destroyed", count + " DRADERA session" + suffix + " to be shut down");
            	for (String key : sessions.keys()) {
                	ProWebSession pws = sessions.get(key);
                	// The guard skips looking up the key and the function name when warn logging
                	// is off.
                	if (logger.isWarnEnabled()) {
                		String sessionKey = pws != null ? pws.getConnectionKey() : "";
                		String functionName = pws != null ? pws.getStateMachine().getCurrentFunctionName() : "use last function name";
                		LogSupport.log(logger, "warn", sessionKey, "SessionListener", functionName, "HTTP session destroyed", "shutting down DRADERA session");
                	}
            		// Shut down in a separate thread
            		new ShutdownThread(pws).start();
                    // Insert at the front, then trim from the tail. With 100 keys already held,
                    // adding a 101st removes the last element, which is the oldest.
                    oldSessionKeys.add(0, key);
                    while (oldSessionKeys.size() > MAX_OLD_SESSIONS) {
                        oldSessionKeys.remove(oldSessionKeys.size() - 1);
                    }
            	}
            	// This runs only after every shutdown thread has started. Each thread keeps its
            	// own ProWebSession reference, so emptying the map and removing the attribute does
            	// not affect those threads.
            	sessions.clear();
            	hs.removeAttribute("com.jalleria.dradera.openclient.servlet.PRO_SESSION");
            }
        }
    }
}
