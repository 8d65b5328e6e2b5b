package com.zalbenix.performancemonitor.dataprocess;

import com.jalleria.utils.Log4jSupport;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;

import javax.servlet.ServletContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Keeps one high-water timestamp per table, field, optional key and deployment in
 * PPM.INCREMENTAL_LOAD, so each job resumes where it last stopped.
 */
public class PPMDataProcessIncrementalLoad extends PPMDataProcessObject 
{
	// Static variables for use with the Logging in the application
	protected final static Logger logger = LogManager.getLogger(PPMDataProcessIncrementalLoad.class.getCanonicalName());
	protected String className = PPMDataProcessIncrementalLoad.class.getSimpleName();
	
	
	
	/**
	 * No-argument form leaves servletContext null; getutilClass would then build its helper with a
	 * null context.
	 */
	public PPMDataProcessIncrementalLoad()
	{
		
	}
	
	
	public PPMDataProcessIncrementalLoad(ServletContext servletContext) 
	{
		super(servletContext);
	}
	
	@Override
	public void processData() {

	}

	@Override
	public void processData(String deploymentID) {

	}

	/**
	 * Obtain the maximum date time of an object for the given table name and field name value provided.
	 * If there is no maximum time found (i.e. the value returned is null, or the query did not execute properly then 
	 * a '0' will be returned indicating no maximum incremental load time available for the given constraints)
	 * @param tableName
	 * @param fieldName
	 * @return
	 */
	public long getMaxFieldTime(String tableName, String fieldName, String deploymentID)
	{
		//Local Variables
		Connection connection		=		null;
		PreparedStatement ps		=		null;
		ResultSet rs 				=		null;
		// Remains null when no row matches, as MAX over no rows returns NULL; 0 is then returned.
		Timestamp maxTimestamp		=		null;
		long maxTime				=		0;
		
		String sql = "SELECT  MAX(MAX_FIELD_TIMESTAMP) AS MAX_FIELD_TIMESTAMP"
										+ " FROM PPM.INCREMENTAL_LOAD"
										+ " WHERE TABLE_NAME = ?" 
										+ " AND LOAD_FIELD_NAME = ?"
										+ " AND " + "DEPLOYMENT_ID" + " = ?";
		
		try
		{
			//Open Connection
			connection = getConnection();
			
			//Build Prepared Statement
			ps = connection.prepareStatement(sql);
			ps.setString(1, tableName);
			ps.setString(2, fieldName);
			ps.setString(3, deploymentID);
			
			// Execute Query
			rs = ps.executeQuery();
			
			//Get Maximum Incremental Load
			while(rs.next())
			{
				//Obtain Max Date 
				maxTimestamp = rs.getTimestamp("MAX_FIELD_TIMESTAMP");
			}
		}
		catch(SQLException e)
		{
			// The error is logged and swallowed, so callers see 0 exactly as if no entry existed
			// and would restart from the beginning.
			Log4jSupport.log(logger, "error", "", className, "", "Data Process", 
				  			 "Connection or Execution of SQL statement '" + sql + "' failed. Response code: " + e.getErrorCode() + " : " + e.getMessage());
			e.printStackTrace();
		}
		finally
		{
			//Always remember to close the connection and interfaces from the data base or errors may occur.
			closeConnection(rs, ps, connection);
		}
		
		if(maxTimestamp != null)
		{
			maxTime = maxTimestamp.getTime();
		}
		
		//Return
		return maxTime;
	}
	
	
	/**
	 * Obtain the maximum date time of an object for the given table name and field name value provided.
	 * If there is no maximum time found (i.e. the value returned is null, or the query did not execute properly then 
	 * a '0' will be returned indicating no maximum incremental load time available for the given constraints)
	 * @param tableName
	 * @param fieldName
	 * @param keyValue
	 * @return
	 */
	public long getMaxFieldTime(String tableName, String fieldName, String keyValue, String deploymentID)
	{
		//Local Variables
		Connection connection		=		null;
		PreparedStatement ps		=		null;
		ResultSet rs 				=		null;
		Timestamp maxTimestamp	=		null;
		long maxTime				=		0;
		
		// Same lookup as the three-argument version, further narrowed by LOAD_KEY, so each Apdex
		// endpoint keeps its own mark.
		String sql = "SELECT  MAX(MAX_FIELD_TIMESTAMP) AS MAX_FIELD_TIMESTAMP"
										+ " FROM PPM.INCREMENTAL_LOAD"
										+ " WHERE TABLE_NAME = ?" 
										+ " AND LOAD_FIELD_NAME = ?"
										+ " AND LOAD_KEY = ? AND "
										+ "DEPLOYMENT_ID" + " = ?";		
		
		try
		{
			//Open Connection
			connection = getConnection();
			
			//Build Prepared Statement
			ps = connection.prepareStatement(sql);
			ps.setString(1, tableName);
			ps.setString(2, fieldName);
			ps.setString(3, keyValue);
			ps.setString(4, deploymentID);
			
			// Execute Query
			rs = ps.executeQuery();
			
			//Get Maximum Incremental Load
			while(rs.next())
			{
				//Obtain Max Date 
				maxTimestamp = rs.getTimestamp("MAX_FIELD_TIMESTAMP");
			}
		}
		catch(SQLException e)
		{
			Log4jSupport.log(logger, "error", "", className, "", "Data Process", 
				  			 "Connection or Execution of SQL statement '" + sql + "' failed. Response code: " + e.getErrorCode() + " : " + e.getMessage());
    		
			e.printStackTrace();
		}
		finally
		{
			//Always remember to close the connection and interfaces from the data base or errors may occur.
			closeConnection(rs, ps, connection);
		}
		
		if(maxTimestamp != null)
		{
			maxTime = maxTimestamp.getTime();
		}
		
		//Return
		return maxTime;
	}
	
	/**
	 * Method used for updating a single data set in the data base for non-linear tables (i.e. tables without a key column assoicated with the date value to reference)
	 * @param tableName
	 * @param fieldName
	 * @param incrementalLoadTime
	 */
	public void updateMaxFieldTime(String tableName, String fieldName, long incrementalLoadTime, String deploymentID)
	{
		//Local Variables
		Connection connection		=		null;
		PreparedStatement ps		=		null;
		ResultSet rs 				=		null;
		
		//These entries have no load key, so the key is stored as an empty value.
		String sql_Delete = "DELETE FROM PPM.INCREMENTAL_LOAD"
				 + " WHERE TABLE_NAME = ?" 
				 + " AND LOAD_FIELD_NAME = ?"
				 + " AND " + "DEPLOYMENT_ID" + " = ? ";
		
		try
		{
			//Open Connection
			connection = getConnection();
			
			//Build Prepared Statement
			ps = connection.prepareStatement(sql_Delete);
			ps.setString(1, tableName);
			ps.setString(2, fieldName);
			ps.setString(3, deploymentID);
			
			// Execute Query
			ps.executeUpdate();
			
   
		}
		catch(SQLException e)
		{
			Log4jSupport.log(logger, "error", "", className, "", "Data Process", 
					  			 "Connection or Execution of SQL statement '" + sql_Delete + "' failed. Response code: " + e.getErrorCode() + " : " + e.getMessage());
			
    		e.printStackTrace();
		}
		finally
		{
			//Always remember to close the connection and interfaces from the data base or errors may occur.
			closeConnection(rs, ps, connection);
		}
		
		// Column order is id, deployment ID, insert time, table name, field name, key, max time;
		// the values below must follow the table's column order.
		String sql_Insert = "INSERT INTO PPM.INCREMENTAL_LOAD VALUES (?,?,?,?,?,?,?)";
		
		try
		{
			//Open Connection
			connection = getConnection();
			
			//Build Prepared Statement
			ps = connection.prepareStatement(sql_Insert);
			
			//Newly Generated ID
			ps.setString(1, generateUniqueID());
			
			//Deployment ID
			ps.setString(2, deploymentID);
			
			//Date inserted into data base
			ps.setTimestamp(3, new java.sql.Timestamp(Calendar.getInstance().getTime().getTime()));
			
			//Table_Name
			ps.setString(4, tableName);
			
			//Field Name of the Table
			ps.setString(5, fieldName);					//Note:  MUST Match entry in table
			
			//Key Value of the Table
			ps.setString(6,  "");
			
			//Maximum Field Time
			ps.setTimestamp(7, new java.sql.Timestamp(incrementalLoadTime));				//Note:  This is the new date we are attempting to set it with.
	
			
			// Execute Query
			ps.executeUpdate();
			
		}
		catch(SQLException e)
		{
			Log4jSupport.log(logger, "error", "", className, "", "Data Process", 
					  			 "Connection or Execution of SQL statement '" + sql_Insert + "' failed. Response code: " + e.getErrorCode() + " : " + e.getMessage());
			
    		e.printStackTrace();
		}
		finally
		{
			//Always remember to close the connection and interfaces from the data base or errors may occur.
			closeConnection(rs, ps, connection);
		}
	}
	
	/**
	 * Method used for updating the maximum date time for a specific item in the data base (i.e. you are looking up an entry in the data base for a specific key value and column to upate)
	 * @param tableName
	 * @param fieldName
	 * @param keyValue
	 * @param incrementalLoadTime
	 */
	public void updateMaxFieldTime(String tableName, String fieldName, String keyValue, long incrementalLoadTime, String deploymentID)
	{
		//Local Variables
		Connection connection		=		null;
		PreparedStatement ps		=		null;
		ResultSet rs 				=		null;
		
		// This delete is filtered by DEPLOYMENT_ID, so it removes matching entries only for the
		// deployment being updated.
		String sql_Delete = "DELETE FROM PPM.INCREMENTAL_LOAD"
								 + " WHERE TABLE_NAME = ?" 
								 + " AND LOAD_FIELD_NAME = ?"
								 + " AND LOAD_KEY = ?"
								 + " AND " + "DEPLOYMENT_ID" + " = ?";
		
		try
		{
			//Open Connection
			connection = getConnection();
			
			//Build Prepared Statement
			ps = connection.prepareStatement(sql_Delete);
			ps.setString(1, tableName);
			ps.setString(2, fieldName);
			ps.setString(3, keyValue);
			ps.setString(4, deploymentID);
			
			// Execute Query
			ps.executeUpdate();
			
		}
		catch(SQLException e)
		{
			Log4jSupport.log(logger, "error", "", className, "", "Data Process", 
					  			 "Connection or Execution of SQL statement '" + sql_Delete + "' failed. Response code: " + e.getErrorCode() + " : " + e.getMessage());
			
    		e.printStackTrace();
		}
		finally
		{
			//Always remember to close the connection and interfaces from the data base or errors may occur.
			closeConnection(rs, ps, connection);
		}
		
		//Insert the new incremental load entry
		String sql_Insert = "INSERT INTO PPM.INCREMENTAL_LOAD VALUES (?,?,?,?,?,?,?)";
		
		// Reuses the connection variables; the previous ones were closed in the finally block
		// above.
		try
		{
			//Open Connection
			connection = getConnection();
			
			//Build Prepared Statement
			ps = connection.prepareStatement(sql_Insert);
			
			//Newly Generated ID
			ps.setString(1, generateUniqueID());
			
			//Deployment ID
			ps.setString(2, deploymentID);
			
			//Date inserted into data base
			ps.setTimestamp(3, new java.sql.Timestamp(Calendar.getInstance().getTime().getTime()));
			
			//Table_Name
			ps.setString(4, tableName);
			
			//Field Name of the Table
			ps.setString(5, fieldName);					//Note:  MUST Match entry in table
			
			//Key Value of the Table
			ps.setString(6,  keyValue);
			
			//Maximum Field Time
			ps.setTimestamp(7, new java.sql.Timestamp(incrementalLoadTime));				//Note:  This is the new date we are attempting to set it with.
	
			
			// Execute Query
			ps.executeUpdate();
			
		}
		catch(SQLException e)
		{
			Log4jSupport.log(logger, "error", "", className, "", "Data Process", 
					  			 "Connection or Execution of SQL statement '" + sql_Insert + "' failed. Response code: " + e.getErrorCode() + " : " + e.getMessage());

    		e.printStackTrace();
		}
		finally
		{
			//Always remember to close the connection and interfaces from the data base or errors may occur.
			closeConnection(rs, ps, connection);
		}
	}


	@Override
	public void reprocessData() {
		
	}
}
