/*
 * Sends GET requests that carry no user principal to a login page instead of starting a session.
 * When a principal is present, the inherited flow runs and the session's codiv attribute is put
 * back afterwards. Password handling for that flow uses the Dradera implementation.
 */
package com.solvelio.aurora.session;

import com.solvelio.aurora.authentication.OperatorPassword;
import com.solvelio.aurora.authentication.DraderaOperatorPassword;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@SuppressWarnings("serial")
public class DraderaCreateSessionServlet extends CreateSessionServlet {

    private static final long serialVersionUID = 6408039333881134745L;
    private static final String CODIV = "codiv";
    private static final String DEFAULT_LOGIN_PAGE = "defaultLoginPage";
    private String defaultLoginPage;

    public void init() throws ServletException {
        String initLoginPage = getServletConfig().getInitParameter(DEFAULT_LOGIN_PAGE);
        // For example, a missing or empty defaultLoginPage init parameter leaves "login/index.jsp"
        // as the redirect target.
        defaultLoginPage = (initLoginPage != null && initLoginPage.length() > 0) ? initLoginPage : "login/index.jsp";
    }

    protected void doGet(HttpServletRequest httpRequest, HttpServletResponse httpResponse)
			throws ServletException, IOException
	{

	    // Read before super.doGet and written back after it, so whatever the parent flow does to
	    // this attribute, it ends up holding its earlier value, or "" if there was none.
	    String codiv = (String)httpRequest.getSession().getAttribute(CODIV);

	    if (httpRequest.getUserPrincipal() != null) {
	        super.doGet(httpRequest, httpResponse);
	        httpRequest.getSession().setAttribute(CODIV, codiv != null ? codiv : "");
        }
	    else
	    {
	        // The redirect target is the configured path as given, so a relative path resolves
	        // against the request URL.
	        httpResponse.sendRedirect(defaultLoginPage);
	    }

	}

    @Override
    public OperatorPassword getOperatorPassword() {

        return new DraderaOperatorPassword();

    }
}
