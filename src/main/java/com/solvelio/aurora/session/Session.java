package com.solvelio.aurora.session;

import com.solvelio.aurora.common.AbstractManager;
import com.solvelio.aurora.common.AbstractManagerImpl;
import com.solvelio.aurora.common.HttpRequestUtils;

import java.io.Serializable;
import java.security.Principal;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * The Aurora session of one logged-in operator, kept in HttpSession attribute "AuroraSession".
 * It holds the request details it was created from and the managers of the session, built on
 * first use from the manager factory.
 */
public class Session implements Serializable {

	/**
	 * Keep unchanged while serialized sessions must still deserialize.
	 */
	private static final long serialVersionUID = 3519020553406472816L;

	private final String clientIP;
	private final Principal userPrincipal;
	private final long creationTime;
	private final String serverURI;
	private final String clientURI;
	private final String servletContextPath;
	private final ManagerFactory managerFactory;
	/**
	 * One manager per interface for the life of the session, created lazily by getManager.
	 */
	private final Map<Class<? extends AbstractManager>, AbstractManager> managers =
			new HashMap<Class<? extends AbstractManager>, AbstractManager>();

	public Session(HttpServletRequest request, ManagerFactory managerFactory) {
		this.clientIP = HttpRequestUtils.getClientIP(request);
		this.userPrincipal = request.getUserPrincipal();
		// Milliseconds since the epoch.
		this.creationTime = System.currentTimeMillis();
		this.serverURI = HttpRequestUtils.buildBaseURI(request, true);
		this.clientURI = HttpRequestUtils.buildBaseURI(request, false);
		this.servletContextPath = request.getContextPath();
		this.managerFactory = managerFactory;
	}

	/**
	 * Returns the manager for the interface, creating it (and handing it this session) on first
	 * use.
	 */
	@SuppressWarnings("unchecked")
	public synchronized <T extends AbstractManager> T getManager(Class<T> managerClass) {
		// The method is synchronized so concurrent requests of one session get the same manager
		// instance.
		AbstractManager manager = managers.get(managerClass);
		if (manager == null) {
			// The factory maps each manager interface to its implementation, which needs an
			// accessible no-argument constructor.
			Class<? extends AbstractManagerImpl> implClass = managerFactory.getManagerClasses().get(managerClass);
			if (implClass == null) {
				throw new IllegalArgumentException("No manager registered for " + managerClass.getName());
			}
			try {
				manager = implClass.newInstance();
			} catch (Exception e) {
				// Any construction failure, checked or not, surfaces as IllegalStateException with
				// the cause kept.
				throw new IllegalStateException("Unable to create manager " + implClass.getName(), e);
			}
			// The session is handed over before caching, so no caller ever receives a manager
			// without it.
			manager.setSession(this);
			managers.put(managerClass, manager);
		}
		return (T) manager;
	}

	public String getClientIP() {
		return clientIP;
	}

	public Principal getUserPrincipal() {
		return userPrincipal;
	}

	public long getCreationTime() {
		return creationTime;
	}

	public String getServerURI() {
		return serverURI;
	}

	public String getClientURI() {
		return clientURI;
	}

	public String getServletContextPath() {
		return servletContextPath;
	}
}
