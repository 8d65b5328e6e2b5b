/*
 * Replaces doPost with an empty body, so a POST request does no work and writes nothing; all other
 * methods come from SessionServlet.
 */
package com.jalleria.dradera.oculus.player;

import com.jalleria.dradera.openclient.servlet.SessionServlet;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ViewOnlySessionServlet extends SessionServlet
{
	@Override
	public void doPost (HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {}
}
