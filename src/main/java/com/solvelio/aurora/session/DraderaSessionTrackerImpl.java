/*
 * Keeps the live HTTP sessions that hold an Aurora session in two maps keyed by session id, one
 * for the session and one for the operator's principal name. Both maps change together under the
 * lock on sessions, and the kernel is called only after that lock is released.
 */
package com.solvelio.aurora.session;

import com.jalleria.utils.Log4jSupport;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpSession;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Dradera session tracker: keeps the HTTP sessions that hold an Aurora session by id, and
 * records each one in the kernel (TK_AU_Add_Session) and drops the record when it ends
 * (TK_AU_Remove_Session), so that the operator can resume it.
 */
public class DraderaSessionTrackerImpl implements SessionTracker {

    protected static final Logger logger = LogManager.getLogger(DraderaSessionTrackerImpl.class.getCanonicalName());
    protected static String className = "DraderaSessionTrackerImpl";

    private final Map<String, HttpSession> sessions = new HashMap<String, HttpSession>();
    private final Map<String, String> principals = new HashMap<String, String>();
    /**
     * Created on first use by getAuroraSessionManager.
     */
    private AuroraSessionManager auroraSessionManager;

    public DraderaSessionTrackerImpl() {
    }

    public void addSession(HttpSession httpSession) {
        // The Aurora session must already be stored in the HTTP session, as both servlets do
        // before calling this.
        Session session = (Session) httpSession.getAttribute(CreateSessionServlet.AURORA_SESSION);
        String principalName = session.getUserPrincipal().getName();
        synchronized (sessions) {
            sessions.put(httpSession.getId(), httpSession);
            principals.put(httpSession.getId(), principalName);
        }
        getAuroraSessionManager().addSession(principalName, httpSession.getId(),
                session.getServerURI() + session.getServletContextPath());
    }

    public void removeSession(HttpSession httpSession) {
        String principalName;
        synchronized (sessions) {
            sessions.remove(httpSession.getId());
            principalName = principals.remove(httpSession.getId());
        }
        // A null name means the session was never tracked or was already removed, so a repeated
        // call makes no kernel call.
        if (principalName != null) {
            getAuroraSessionManager().removeSession(principalName, httpSession.getId());
            Log4jSupport.log(logger, "debug", "", className, "", "session",
                    "Removed Aurora session of " + principalName + " in " + httpSession.getId());
        }
    }

    public HttpSession getSession(String jsessionId) {
        synchronized (sessions) {
            return sessions.get(jsessionId);
        }
    }

    private AuroraSessionManager getAuroraSessionManager() {
        if (auroraSessionManager == null) auroraSessionManager = new DraderaAuroraSessionManagerImpl();
        return auroraSessionManager;
    }
}
