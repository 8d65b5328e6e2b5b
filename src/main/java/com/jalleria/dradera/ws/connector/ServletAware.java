package com.jalleria.dradera.ws.connector;

import com.jalleria.dradera.ws.servlet.WebServicesServlet;

/**
 * Classes that implement ServletAware ie implement the setServlet() method 
 * are passed a reference to the webServicesServlet
 */
public interface ServletAware {

	/**
	 * Receives the servlet reference for the implementing class to keep.
	 */
	public void setServlet(WebServicesServlet wss);
	
}
