package com.jalleria.dradera.pwtbot.api.servlet;

import javax.servlet.http.HttpServletResponse;

/**
 * This interface defines logic of additional actions handler to be
 * executed on <em>(View) Servlet</em> response
 *
 * @see com.jalleria.dradera.pwtbot.api.servlet.names.EViewServletCommands
 */
public interface IViewServletCommandHandler extends IViewServletCommandVisitor {

	/**
	 * Provides command handling
	 *
	 * @param response
	 */
	void handleCommand(HttpServletResponse response);
}
