/*
 * Answers every GET with a redirect to the empty relative URL, which resolves against the
 * request's own URL.
 */
package com.jalleria.dradera.pwtbot.servlet;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Redirects incoming connection requests.
 */
public class ViewerConnectionServlet extends HttpServlet {
	public void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException
	, IOException {		
		resp.sendRedirect("");
	}
}
