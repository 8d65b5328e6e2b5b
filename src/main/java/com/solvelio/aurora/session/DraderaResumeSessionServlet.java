/*
 * Supplies the resume-session flow with a Dradera-backed session manager that is built on first
 * request and then reused, without synchronization.
 */
package com.solvelio.aurora.session;

@SuppressWarnings("serial")
public class DraderaResumeSessionServlet extends ResumeSessionServlet {

    private static final long serialVersionUID = 6543676369261624523L;

    /*
     * (non-Javadoc)
     *
     * @see com.solvelio.aurora.session.ResumeSessionServlet#getAuroraSessionManager()
     */
    protected AuroraSessionManager getAuroraSessionManager() {

        if (auSessionManager == null) auSessionManager = new DraderaAuroraSessionManagerImpl();

        return auSessionManager;
    }

}
