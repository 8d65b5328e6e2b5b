package com.solvelio.aurora.common;

import com.zalbenix.dradera.web.listener.ConfigInitialiser;
import com.solvelio.aurora.session.AuroraProperties;
import com.jalleria.utils.Log4jSupport;

import java.util.Map;

import javax.servlet.ServletContextEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Servlet context initialiser.
 * This is for use in the web.xml file as follows: <br/>
 * &lt;listener&gt; <br/>
 *   &lt;listener-class&gt;com.solvelio.aurora.common.AuroraInitialiser&lt;/listener-class&gt; <br/>
 * &lt;/listener&gt;
 * 
 */
public class AuroraInitialiser extends ConfigInitialiser {

	/**
	 * Handle to the logger.
	 */
	protected static Logger logger = null;

	/**
	 * Log message constants
	 */
	public static final String ERROR="error";
	

	
	/** 
	 * Standard servlet context initializer life cycle method
	 * Passes the AppConfig from the ServletContext on to AuroraProperties
	 * 
	 * @see javax.servlet.ServletContextListener#contextInitialized(javax.servlet.ServletContextEvent)
	 */
	@Override
	public void contextInitialized(ServletContextEvent event) {
		//initialise Log4j early on before we try using it
		Log4jSupport.initialise();
		
		//get the logger
		logger = LogManager.getLogger(this.getClass().getCanonicalName());
			
		//invoke parent
		super.contextInitialized(event);
		
		//get the AppConfig from the servlet context		
		@SuppressWarnings("unchecked")
		final Map<String,Object> appConfig = (Map<String,Object>)event.getServletContext().getAttribute("AppConfig");

		//set into AuroraProperties  
		AuroraProperties.setAppConfig(appConfig);	
	}
		
}
