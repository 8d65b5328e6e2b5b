/*
 * Base class for the data-processing jobs: each subclass implements the three processing entry
 * points and reuses the helpers here to get a connection, get a database utility object bound to
 * the stored servlet context, make unique keys and close JDBC resources. Callers open a connection
 * with getConnection and must hand it, with its statement and result set, to closeConnection in a
 * finally block.
 */
package com.zalbenix.performancemonitor.dataprocess;

import com.zalbenix.performancemonitor.data.PPMConnectionBuilder;
import com.jalleria.utils.Log4jSupport;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

import javax.servlet.ServletContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Base class for the PPM data processing jobs.<br>
 * Provides data base connection handling and shared helper methods.<br>
 */
public abstract class PPMDataProcessObject 
{
	
	//Logging Support details
	protected final static Logger logger = LogManager.getLogger(PPMDataProcessObject.class.getCanonicalName());
	/**
	 * Subclasses declare their own className, which hides this field, so the log lines written by
	 * closeConnection always carry this base class's name.
	 */
	protected String className = PPMDataProcessObject.class.getSimpleName();
	
	protected ServletContext servletContext;
	
	/**
	 * This constructor leaves servletContext null, so getutilClass then passes null to the utility
	 * class.
	 */
	public PPMDataProcessObject()
	{
		
	}
	
	public PPMDataProcessObject(ServletContext servletContext)
	{
		this.servletContext = servletContext;
	}
	
	
	public abstract void processData();
	public abstract void processData(String deploymentID);
	public abstract void reprocessData();
	
	//Global class methods
	protected Connection getConnection()
	{
		return PPMConnectionBuilder.getInstance().getConnection();
	}
	
	protected PPMDataProcessDBUtils getutilClass()
	{
		// A new utility object is built on every call, so nothing is cached between calls.
		return new PPMDataProcessDBUtils(servletContext);
	}
	
	/**
	 * Generate a random UUID to use as a unique ID.
	 * @return
	 */	
	protected String generateUniqueID()
	{
		UUID uuid = UUID.randomUUID();
		
		return uuid.toString();
	}
	
	protected int getBucketSize()
	{
		return PPMDataProcessStart.getMetricSamplePeriod();
	}
	
	/**
	* Close connection to Database. ResultSet, PreparedStatement and Connection objects are closed when not null.
	**/
	protected void closeConnection(ResultSet rs, PreparedStatement ps, Connection connection)
	{
		// Resources are closed in reverse order of opening, each in its own try, so one failed
		// close still lets the rest close.
		if (rs != null) {
	        try {
	            rs.close();
	        } catch (SQLException e) {
	        	Log4jSupport.log(logger, "error", "", className, "", "Data Process", 
					  			 "Error in closing Connection. Response code: " + e.getErrorCode() + " : " + e.getMessage());
	            e.printStackTrace();
	        }
	    }
	    if (ps != null) {
	        try {
	            ps.close();
	        } catch (SQLException e) {
	        	Log4jSupport.log(logger, "error", "", className, "", "Data Process", 
					  			 "Error in closing Connection. Response code: " + e.getErrorCode() + " : " + e.getMessage());
	            e.printStackTrace();
	        }
	    }
	    if (connection != null) {
	        try 
	        {
	            connection.close();
	        } catch (SQLException e) {
	        	Log4jSupport.log(logger, "error", "", className, "", "Data Process", 
					  			 "Error in closing Connection. Response code: " + e.getErrorCode() + " : " + e.getMessage());
	    		e.printStackTrace();
	        }
	    }
	}
	
}
