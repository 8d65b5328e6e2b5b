/*
 * Handles transfer requests over HTTP GET only, while POST and PUT answer 404. doGet builds a
 * TransferRequestImpl from the request, the response and the servlet init parameter named by
 * EAttributes.dest. It runs that request only if the request reports itself acceptable. After
 * running it, the client is redirected to a completion page.
 */
package com.jalleria.dradera.pwtbot.servlet;

import com.jalleria.dradera.pwtbot.api.names.EAttributes;
import com.jalleria.dradera.pwtbot.api.servlet.IRequest;
import com.jalleria.dradera.pwtbot.api.servlet.visitor.TransferRequestImpl;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class TransferServlet extends HttpServlet {
    private static final long serialVersionUID = 1L;

    /**
     * @see HttpServlet#HttpServlet()
     */
    public TransferServlet() {
        super();
    }

    @Override
    public void service(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        // Delegates to HttpServlet's method dispatch, which routes GET, POST and PUT to the
        // overrides below.
        super.service(req, resp);
    }

    /**
     * @see HttpServlet#doPost(HttpServletRequest request, HttpServletResponse
     *      response)
     */
    @Override
    public void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        resp.sendError(HttpServletResponse.SC_NOT_FOUND);
    }

    /**
     * @see HttpServlet#doPut(HttpServletRequest request, HttpServletResponse
     *      response)
     */
    public void doPut(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        resp.sendError(HttpServletResponse.SC_NOT_FOUND);
    }

    /**
     * @see HttpServlet#doGet(HttpServletRequest request, HttpServletResponse
     *      response)
     */
    public void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        final String dest = getInitParameter(EAttributes.dest.name());
        IRequest transferRequest = new TransferRequestImpl(req, resp, dest);
        // When the request is not acceptable, this method writes nothing to the response.
        if (transferRequest.isAcceptable()) {
            transferRequest.execute();
            resp.setStatus(HttpServletResponse.SC_OK);
            resp.setContentType("text/html");
            resp.setHeader("Content-Disposition", "");
            // The redirect target is relative, so it is resolved against the request URL, two
            // levels up.
            resp.sendRedirect("../../appResources/assure/recordingCompleted.html");
        }
    }
}
