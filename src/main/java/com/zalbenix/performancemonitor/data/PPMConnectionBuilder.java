package com.zalbenix.performancemonitor.data;

import com.zalbenix.performancemonitor.dataprocess.PPMDataProcessStart;
import com.jalleria.utils.Log4jSupport;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;

import org.apache.commons.dbcp2.BasicDataSource;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * This is a singleton class responsible for creating conection to the PPM database 
 * creates and Returns Connections from a pooled data source
 */
public class PPMConnectionBuilder {
	/**
	 * The URL to ppm database, retrieve the dbconnection string from the 
	 * property file then append the credentials
	 */
	public String ppmDBURI= "unavailable";
	/**
	 * The ppm database driver
	 */
	protected String ppmDBDriver = "org.apache.derby.jdbc.ClientDriver"; 
	/**
	 * The connection pool factory build instance
	 */
	private static PPMConnectionBuilder Instance = null;
	/**
	 * The apache BasicDataSource of this instance
	 */
	private BasicDataSource basicDataSource = new BasicDataSource();
	/**
	 * the number of connection
	 */
	private int conCount = 0 ;
	/**
	 * set once the PPM schema has been applied to the database of this pool
	 */
	private boolean schemaApplied = false;
	
	/**
	 * the logger
	 */
	protected static final Logger logger = LogManager.getLogger(PPMConnectionBuilder.class.getCanonicalName());
	/**
	 * the class identifier
	 */
	protected String className = "PPMConnectionBuilder";

	/**
	 * The constructor
	 */
	private PPMConnectionBuilder(){}

	/**
	 * Not called by getInstance, which uses the no-arg constructor; properties must be applied
	 * through setProperties afterwards.
	 */
	private PPMConnectionBuilder(final Properties properties) {
		setProperties(properties);

	}
	
	/**
	 * Sets the properties set in the property file
	 * @param properties
	 */
	public void setProperties(final Properties properties){		
		//set the properties from the file before using them  
		String dbConnectionString = properties.getProperty("dbConnectionString");
		// Connection string, database name and driver are all required; user name and password are
		// optional.
		String dbName = properties.getProperty("dbName");
		String dbUserName = properties.getProperty("dbUsername");
		String dbPassword = properties.getProperty("dbPassword");
		String dbDriver = properties.getProperty("JDBCDriver");
		//verify that the property has been set in the property file
		if (dbConnectionString != null && dbConnectionString.length() != 0 && dbName != null 
				&& dbName.length() != 0 && dbDriver !=null && dbDriver.length() != 0) {
			//Good we have defined the database connection
			//an in-memory derby connection string is used as it is, ending with a separator, otherwise the database name is appended
			ppmDBURI = dbConnectionString.contains("jdbc:derby:memory")==true?(dbConnectionString.endsWith(";")?dbConnectionString:dbConnectionString+";"):dbConnectionString +"/"+dbName +";" ;			
			//append the credentials if they exist
			if (dbUserName!=null && !dbUserName.equals("") && dbPassword!=null && !dbPassword.equals("")){
				ppmDBURI += "user=" + dbUserName+ ";password=" + dbPassword+";" ;				
			}
			// Derby creates the database on first connect if it does not exist.
			ppmDBURI += "create=true";//create if not exist
			ppmDBDriver = dbDriver;			
		}else{
			//no values for the database set so mark the database as unavailable
			ppmDBURI = "unavailable";
			// With incomplete settings the URL becomes "unavailable", so later getConnection calls
			// fail and return null.
			ppmDBDriver = "org.apache.derby.jdbc.ClientDriver";
		}
		//update the instance
		basicDataSource.setDriverClassName(ppmDBDriver);
		basicDataSource.setUrl(ppmDBURI);
		// The user name and password are set on the pool even when only part of them is given.
		basicDataSource.setUsername(dbUserName);
		basicDataSource.setPassword(dbPassword);
	}
	
	/**
	 * Closes and resets a all the pool values
	 */
	public void destory(){
		// Instance is cleared only when close succeeds; on failure the closed builder remains the
		// singleton.
		try {
			basicDataSource.close();
			//reset the instance
			Instance = null;		
		} catch (SQLException e) {
			//log the error
			Log4jSupport.log( logger, "error", "", className, "", "Data Process", "Error in closing connection. Response code: " + e.getErrorCode()+" : "+e.getMessage());
			e.printStackTrace();
		}
		
	}
	
	/**
	 * sets a new ppm connection string, 
	 * @param dbConnectionString	
	 */
	public void repoint(final String dbConnectionString){
		// Changes only the URL; the driver and credentials stay as before.
		this.ppmDBURI = dbConnectionString;
		basicDataSource.setUrl(ppmDBURI);
	}
	
	/**
	 * sets a new ppm connection string, and the driver
	 * @param dbConnectionString
	 * @param dbDriver  
	 */
	public void repoint(final String dbConnectionString, final String dbDriver) {
		this.ppmDBURI = dbConnectionString;
		basicDataSource.setUrl(ppmDBURI);
		basicDataSource.setDriverClassName(dbDriver);
	}
		
	/**
	 * Returns a singleton instance of the the PPMCConnectionBuilder
	 * @return connection PPMCConnectionBuilder its singleton
	 */
	public synchronized static PPMConnectionBuilder getInstance() {
		//If you need to ensure that your class has only one instance
		if(Instance == null) {
			// Created without properties; until setProperties runs, the pool has no URL.
			Instance = new PPMConnectionBuilder();	
		}
		return Instance;	
	}

	/**
	 * Returns a connection to the ppm database 
	 * @return Connection
	 */
	public synchronized Connection getConnection() {
		Connection connection = null;
		try {
			//establishing the connection
			connection = basicDataSource.getConnection();
			// Dirty reads are allowed on every pooled connection handed out.
			connection.setTransactionIsolation(Connection.TRANSACTION_READ_UNCOMMITTED);
			// the first connection brings up the PPM tables
			if (!schemaApplied) {
				schemaApplied = PPMDataProcessStart.applySchema(connection);
			}
			//keep track of the number of active connections in the pool
			if (conCount != basicDataSource.getNumActive()) {
				conCount = basicDataSource.getNumActive();
			}
		} catch (SQLException e) {
			//log the error
			Log4jSupport.log( logger, "error", "", className, "", "Data Process", "Connection failed. Response code: " + e.getErrorCode()+" : "+e.getMessage());
			e.printStackTrace();
		}
		// Returns null on failure instead of throwing, so callers must handle a null connection.
		return connection;		
	}
}
