package com.solvelio.aurora.session;

import com.solvelio.aurora.authentication.OperatorPassword;
import com.solvelio.aurora.common.AbstractManager;
import com.solvelio.aurora.common.FavouritesManager;
import com.solvelio.aurora.common.ToDoItemsManager;
import com.solvelio.aurora.navigation.P4NavigationManager;
import com.solvelio.aurora.navigation.P4SessionManager;
import com.jalleria.utils.Log4jSupport;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.jabsorb.JSONRPCBridge;

/**
 * Creates the Aurora session of a logged-in operator: builds the {@link Session} and its managers,
 * exports the managers to the browser through a JSON-RPC bridge in the HTTP session, tracks the
 * session, restores the operator's resumable kernel sessions and, when the kernel asks for a
 * password change, sends the operator to the change-password page.
 */
@SuppressWarnings("serial")
public abstract class CreateSessionServlet extends HttpServlet {

    /**
     * Logged through Log4jSupport together with className, which names the class in each message.
     */
    protected static final Logger logger = LogManager.getLogger(CreateSessionServlet.class.getCanonicalName());
    protected static String className = "CreateSessionServlet";

    public static final String AURORA_SESSION = "AuroraSession";
    public static final String JSON_RPC_BRIDGE = "JSONRPCBridge";
    private static final String CHANGE_PASSWORD_PAGE = "changePasswordPage";

    /** the managers the browser may call, each under its simple name with a lower-case first letter */
    @SuppressWarnings("unchecked")
    private static final Class<? extends AbstractManager>[] EXPORTED_MANAGERS = new Class[] {
        IdentityManager.class, SessionManager.class, LayoutManager.class, P4NavigationManager.class,
        P4SessionManager.class, ServiceConsumerManager.class, FavouritesManager.class, ToDoItemsManager.class };

    protected void doGet(HttpServletRequest httpRequest, HttpServletResponse httpResponse)
            throws ServletException, IOException
    {
        // The container must have authenticated the request; a null principal here throws a
        // NullPointerException.
        String principalName = httpRequest.getUserPrincipal().getName();
        HttpSession httpSession = httpRequest.getSession(true);

        Session session = new Session(httpRequest, new DraderaManagerFactory());
        JSONRPCBridge bridge = new JSONRPCBridge();
        for (Class<? extends AbstractManager> managerClass : EXPORTED_MANAGERS) {
            String name = managerClass.getSimpleName();
            // Exported name is the simple name with a lower-case first letter, e.g.
            // P4NavigationManager becomes "p4NavigationManager".
            bridge.registerObject(Character.toLowerCase(name.charAt(0)) + name.substring(1),
                    session.getManager(managerClass), managerClass);
        }
        // Both attributes must be set before the tracker is told, because its addSession reads the
        // Aurora session from the HTTP session.
        httpSession.setAttribute(AURORA_SESSION, session);
        httpSession.setAttribute(JSON_RPC_BRIDGE, bridge);

        // The tracker is optional; without one the session is not recorded for resuming.
        SessionTracker tracker = (SessionTracker) getServletContext().getAttribute(SessionTracker.class.getName());
        if (tracker != null) {
            tracker.addSession(httpSession);
        }

        session.getManager(P4SessionManager.class).restoreResumableSessions();
        Log4jSupport.log(logger, "debug", "", className, "", "session",
                "Created Aurora session for " + principalName + " in " + httpSession.getId());

        // The session is fully created before this redirect, so the change-password page runs
        // inside it.
        if (getOperatorPassword().hasPendingPasswordChange(principalName)) {
            String page = getInitParameter(CHANGE_PASSWORD_PAGE);
            httpResponse.sendRedirect(page != null ? page : "changePassword");
            return;
        }
        httpResponse.setContentType("text/plain");
        httpResponse.setCharacterEncoding("UTF-8");
        // On the normal path the response body is just the operator id.
        httpResponse.getWriter().print(session.getManager(IdentityManager.class).getId());
    }

    public abstract OperatorPassword getOperatorPassword();
}
