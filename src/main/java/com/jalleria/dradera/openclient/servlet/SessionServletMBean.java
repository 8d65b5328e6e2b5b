package com.jalleria.dradera.openclient.servlet;

/**
 * Management view that exposes the servlet's lock timeout.
 */
public interface SessionServletMBean {

	/**
	 * Get the value of the lock timeout parameter
	 */
	public int getTimeout();

}
