/*
 * Ties a SessionTracker to the web application's lifetime. On context start it asks the subclass
 * for a tracker and publishes it as a context attribute under SessionTracker's class name. It
 * drops the tracker on context shutdown and passes each destroyed HTTP session to it; session
 * creation is only logged.
 */
package com.solvelio.aurora.session;

import com.jalleria.utils.Log4jSupport;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;
import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class AbstractLifecycleListener
    implements ServletContextListener,
               HttpSessionListener,
               LifecycleListener
{
    protected static final Logger logger=LogManager.getLogger(
        AbstractLifecycleListener.class.getCanonicalName());

    protected static String className="AbstractLifecycleListener";
    
    protected SessionTracker sessionTracker;

    public AbstractLifecycleListener()
    {
    }

    public void contextInitialized(ServletContextEvent event)
    {
        // A tracker given through setSessionTracker before this point is replaced by the
        // subclass's one.
        sessionTracker = getSessionTracker();

        ServletContext context = event.getServletContext();
        context.setAttribute(SessionTracker.class.getName(), sessionTracker);
    }

    public void contextDestroyed(ServletContextEvent event)
    {
        ServletContext context = event.getServletContext();
        // Removing the attribute stops other code from finding the tracker through the servlet
        // context.
        context.removeAttribute(SessionTracker.class.getName());
        sessionTracker = null;
    }

    public void sessionCreated(HttpSessionEvent event)
    {
        Log4jSupport.log(logger, "debug","", className, "", "session", "Created session "+event.getSession().getId());
    }

    public void sessionDestroyed(HttpSessionEvent event)
    {
        // Needs the tracker set by contextInitialized or setSessionTracker; after contextDestroyed
        // the field is null.
        sessionTracker.removeSession(event.getSession());
        Log4jSupport.log(logger, "debug","", className, "", "session", "Removed session "+event.getSession().getId());
    }

    protected abstract SessionTracker getSessionTracker();

    public void setSessionTracker(SessionTracker tracker)
    {
        sessionTracker = tracker;
    }
}
