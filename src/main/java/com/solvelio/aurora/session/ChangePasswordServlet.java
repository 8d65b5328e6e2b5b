/*
 * Serves the operator password flow as JSON over HTTP, leaving every decision to the
 * OperatorPassword that a subclass supplies through getOperatorPassword. Both handlers take the
 * operator from the request's user principal, so they expect an authenticated request.
 */
package com.solvelio.aurora.session;

import com.solvelio.aurora.authentication.OperatorPassword;
import com.solvelio.aurora.common.dto.NarrativeItemDTO;

import java.io.IOException;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Password change of the logged-in operator. GET answers, as JSON, whether a change is pending
 * and the predefined reasons; POST (parameters previous, password, reason) changes the password
 * and answers the kernel's error code (0 is success).
 */
@SuppressWarnings("serial")
public abstract class ChangePasswordServlet extends HttpServlet {

    private static final String PREVIOUS = "previous";
    private static final String PASSWORD = "password";
    private static final String REASON = "reason";

    protected void doGet(HttpServletRequest httpRequest, HttpServletResponse httpResponse)
            throws ServletException, IOException
    {
        OperatorPassword operatorPassword = getOperatorPassword();
        JSONObject answer = new JSONObject();
        answer.put("pending", operatorPassword.hasPendingPasswordChange(httpRequest.getUserPrincipal().getName()));
        JSONArray reasons = new JSONArray();
        List<NarrativeItemDTO> items = operatorPassword.getPasswordChangeReasons();
        // A null list from getPasswordChangeReasons still yields an empty reasons array, so the
        // reasons key is always present.
        if (items != null) {
            for (NarrativeItemDTO item : items) {
                // org.json drops a key whose value is null, so an item without a narrative is sent
                // with only its code.
                reasons.put(new JSONObject().put("code", item.getCode()).put("narrative", item.getNarrative()));
            }
        }
        answer.put("reasons", reasons);
        write(httpResponse, answer);
    }

    protected void doPost(HttpServletRequest httpRequest, HttpServletResponse httpResponse)
            throws ServletException, IOException
    {
        // A parameter missing from the request reaches changePassword as null; the answer has the
        // shape {"errorCode":0}.
        int errorCode = getOperatorPassword().changePassword(httpRequest.getUserPrincipal().getName(),
                httpRequest.getParameter(PREVIOUS), httpRequest.getParameter(PASSWORD), httpRequest.getParameter(REASON));
        write(httpResponse, new JSONObject().put("errorCode", errorCode));
    }

    private void write(HttpServletResponse httpResponse, JSONObject answer) throws IOException {
        // The content type and encoding are set before getWriter, because the servlet API ignores
        // an encoding set after the writer has been obtained.
        httpResponse.setContentType("application/json");
        httpResponse.setCharacterEncoding("UTF-8");
        httpResponse.getWriter().print(answer.toString());
    }

    /**
     * Each concrete servlet decides where the OperatorPassword comes from; both handlers fetch it
     * anew on every request.
     */
    public abstract OperatorPassword getOperatorPassword();
}
