package com.jalleria.dradera.pwtbot.api.servlet;

/**
 * This interface defines visitor of additional actions to be
 * executed on <em>(View) Servlet</em> response
 *
 * @see com.jalleria.dradera.pwtbot.api.servlet.names.EViewServletCommands
 */
public interface IViewServletCommandVisitor {

	/**
	 * Defines action to be taken when command is not set
	 *
	 * @return Object defined by action
	 */
	Object doUnset();

	/**
	 * Defines action to be taken when command should start a new model
	 *
	 * @return Object defined by action
	 */
	Object doModel();

	/**
	 * Defines action to be taken when command should return cursor active view
	 *
	 * @return Object defined by action
	 */
	Object doView();

	/**
	 * Defines action to be taken so server resource is obtained
	 *
	 * @return Object defined by action
	 */
	Object doResource();

	/**
	 * Defines action to be taken so previously defined model is closed and all stored resources removed from server.
	 *
	 * @return Object defined by action
	 */
	Object doClose();
}
