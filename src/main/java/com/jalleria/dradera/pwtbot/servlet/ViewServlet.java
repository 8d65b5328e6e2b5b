/*
 * Receives models by POST or PUT through ModelReceiver and serves views by GET through ModelView.
 * Before any dispatch, a GET with a non-empty modelID parameter moves the matching stored request
 * into the session under the modelViewerRequest attribute. Any failure is logged with its stack
 * trace and rethrown as a ServletException carrying only the message.
 */
package com.jalleria.dradera.pwtbot.servlet;

import com.jalleria.dradera.openclient.servlet.CacheUtil;
import com.jalleria.dradera.pwtbot.ModelReceiver;
import com.jalleria.dradera.pwtbot.ModelView;
import com.jalleria.dradera.pwtbot.api.names.EAttributes;
import com.jalleria.dradera.pwtbot.api.servlet.IModelViewerRequest;
import com.jalleria.dradera.pwtbot.api.servlet.IViewServletCommandHandler;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Servlet extends {@link HttpServlet} to display data from a {@link IModelViewerRequest}
 * Requests are handled by {@link IViewServletCommandHandler} implementations
 */
public class ViewServlet extends HttpServlet {
	
	/**
	 * One store per servlet instance, shared by every request, so receivers and the GET handoff
	 * see the same entries.
	 */
	ITempStorage tempStorage = new TempStorageImpl(); 

	@Override
	public void service(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		try {
			HttpSession session = req.getSession();
 			String requestedSession = req.getParameter(EAttributes.modelID.name());
			// The method check ignores case, and a POST or PUT with a modelID takes nothing from
			// the store.
			if (req.getMethod().equalsIgnoreCase("get") && requestedSession != null  && !requestedSession.isEmpty()) {
				IModelViewerRequest mvr = tempStorage.get(requestedSession);
				if (mvr != null) {
					session.setAttribute(EAttributes.modelViewerRequest.name(), mvr);
					// Removal means each stored request can be claimed only once; a second GET
					// with the same id leaves the session attribute unchanged.
					tempStorage.remove(requestedSession);
				}
			}
			super.service(req, resp);
		} catch (Throwable t) {
			getServletContext().log("ViewServlet", t);
			throw new ServletException(t.getMessage());
		}
	}


	@Override
	public void doPost (HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		IViewServletCommandHandler handler = new ModelReceiver(req, tempStorage);
		handler.handleCommand(resp);
		handler = null;
	}

	@Override
	public void doPut (HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		IViewServletCommandHandler handler = new ModelReceiver(req,tempStorage);
		handler.handleCommand(resp);
		handler = null;
	}

	@Override
	public void doGet(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		// No-cache headers are set before the handler writes the response.
		CacheUtil.ConfigureForNoCaching(resp);
		IViewServletCommandHandler handler = new ModelView(req, getServletContext());
		handler.handleCommand(resp);
		handler = null;
	}
}
