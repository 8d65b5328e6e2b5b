/*
 * Declares callbacks for servlet context startup and shutdown and for HTTP session creation and
 * destruction.
 */
package com.solvelio.aurora.session;

import javax.servlet.ServletContextEvent;
import javax.servlet.http.HttpSessionEvent;

public interface LifecycleListener {

    void contextInitialized(ServletContextEvent sce);

    void contextDestroyed(ServletContextEvent sce);

    void sessionCreated(HttpSessionEvent event);

    void sessionDestroyed(HttpSessionEvent event);

}
