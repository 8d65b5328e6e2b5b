/*
 * Moves the operator's Aurora session between HTTP sessions. It looks up the kernel record by
 * principal name, then either answers at once when the record already names the current session,
 * redirects to the recorded server, or takes the old session from the SessionTracker in the
 * servlet context and carries its two attributes over.
 */
package com.solvelio.aurora.session;

import com.solvelio.aurora.common.HttpRequestUtils;
import com.solvelio.aurora.session.dto.AuroraSession;
import com.jalleria.utils.Log4jSupport;

import java.io.IOException;
import java.security.Principal;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Resumes the operator's existing Aurora session in the current HTTP session: the kernel's
 * record of the operator's web session names the HTTP session that holds it; its Aurora session
 * and JSON-RPC bridge move to the current HTTP session and the old one ends. A session recorded
 * on another server is resumed there by a redirect. Answers 404 when there is nothing to resume.
 */
@SuppressWarnings("serial")
public abstract class ResumeSessionServlet extends HttpServlet {

    protected static final Logger logger = LogManager.getLogger(ResumeSessionServlet.class.getCanonicalName());
    protected static String className = "ResumeSessionServlet";

    protected AuroraSessionManager auSessionManager;

    protected void doGet(HttpServletRequest httpRequest, HttpServletResponse httpResponse)
            throws ServletException, IOException
    {
        Principal principal = httpRequest.getUserPrincipal();
        HttpSession current = httpRequest.getSession(true);
        // Without a principal there is no record, so every path past the first check has a
        // non-null principal.
        AuroraSession record = principal != null
                ? getAuroraSessionManager().getSessionByOperatorId(principal.getName()) : null;
        if (record == null || record.getJsessionId() == null) {
            httpResponse.sendError(HttpServletResponse.SC_NOT_FOUND, "No Aurora session to resume");
            return;
        }
        // Same session id: there is nothing to move, and only the operator id is written.
        if (record.getJsessionId().equals(current.getId())) {
            writeResumed(httpResponse, record);
            return;
        }
        // Built the same way as the URI the tracker records, so equal strings mean this server and
        // context.
        String here = HttpRequestUtils.buildBaseURI(httpRequest, true) + httpRequest.getContextPath();
        if (record.getServerContextURI() != null && !record.getServerContextURI().equals(here)) {
            // Keeps the servlet path, so the same resume request is repeated on the recorded
            // server; a null recorded URI is treated as this server.
            httpResponse.sendRedirect(record.getServerContextURI() + httpRequest.getServletPath());
            return;
        }
        SessionTracker tracker = (SessionTracker) getServletContext().getAttribute(SessionTracker.class.getName());
        // The old session must still be tracked here; if it has ended, or no tracker is published,
        // the answer is 404.
        HttpSession old = tracker != null ? tracker.getSession(record.getJsessionId()) : null;
        if (old == null) {
            httpResponse.sendError(HttpServletResponse.SC_NOT_FOUND, "No Aurora session to resume");
            return;
        }
        // Both attributes are read before invalidate, because an invalidated session no longer
        // gives its attributes.
        Object session = old.getAttribute(CreateSessionServlet.AURORA_SESSION);
        Object bridge = old.getAttribute(CreateSessionServlet.JSON_RPC_BRIDGE);
        old.invalidate();
        current.setAttribute(CreateSessionServlet.AURORA_SESSION, session);
        current.setAttribute(CreateSessionServlet.JSON_RPC_BRIDGE, bridge);
        // Tracks the current session and records it in the kernel under its new id.
        tracker.addSession(current);
        Log4jSupport.log(logger, "debug", "", className, "", "session",
                "Resumed Aurora session of " + principal.getName() + " from " + record.getJsessionId() + " in " + current.getId());
        writeResumed(httpResponse, record);
    }

    private void writeResumed(HttpServletResponse httpResponse, AuroraSession record) throws IOException {
        httpResponse.setContentType("text/plain");
        httpResponse.setCharacterEncoding("UTF-8");
        httpResponse.getWriter().print(record.getOperatorId());
    }

    protected abstract AuroraSessionManager getAuroraSessionManager();
}
