package com.jalleria.dradera.pwtbot.api.servlet;

/**
 * Root interface definition for <em>Servlet</em> Requests.
 *
 */
public interface IRequest {

	/**
	 * Decides if the request is valid and can be executed.
	 *
	 * @return boolean
	 */
	boolean isAcceptable();

	/**
	 * Executes the Request
	 */
	void execute();
}
