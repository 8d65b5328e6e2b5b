package com.zalbenix.performancemonitor.data;

import com.jalleria.utils.Log4jSupport;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * This class handles all execute quries on the ppm database objects
 * 
 */
public class PPMDatabaseObject implements IPPMDatabaseObject {
	/**
	 * the logger
	 */
	protected static final Logger logger = LogManager.getLogger(PPMDatabaseObject.class.getCanonicalName());
	
	/**
	 * the class identifier
	 */
	protected String className = "PPMDatabaseObject";
	
	/**
	 * Executes a select statement passed 
	 * @param queryString
	 */
	@Override
	public synchronized ArrayList<ArrayList<String>> executeQuery(String queryString) {	
		//Initialise
		ArrayList<ArrayList<String>> dataList = new ArrayList<ArrayList<String>>();
		//connection housekeeping
		Connection connection = null; 
		// Every query borrows a fresh pooled connection and returns it in the finally block.
		Statement statement = null;		
		ResultSet rs = null;
		try {
			connection = PPMConnectionBuilder.getInstance().getConnection();
			// A null connection throws NullPointerException here, which the catch turns into a
			// null result.
			statement = connection.createStatement();
			rs = statement.executeQuery(queryString);
			java.sql.ResultSetMetaData metadata = rs.getMetaData();	
			 
			int numberOfColumns = metadata.getColumnCount();
			while(rs.next()) {
				ArrayList<String> dataItem = new ArrayList<String>();
				int i = 1;					
				while(i <= numberOfColumns) {
					// Every column is read as a String; SQL NULLs stay null in the row list.
					dataItem.add(rs.getString(i++));
				}					
				dataList.add(dataItem);
			}
		}catch (Exception e) {
			//the query failed so no data is returned
			dataList = null;			
		}finally{			
			//close the connection objects
			closeConnection(rs, statement, null, connection);
		}
		// An empty list means no rows; null means the query failed.
		return dataList;
	}
	
	/**
	 * exports data from the database into a zipped csv file
	 * param tableType the type of data to export, "Transactions" or "Apdex"
	 * param deploymentID the Deployment_ID for filtering the data. 
	 */
	@Override
	public boolean createFileCsv(String tableType, String deploymentID) {
		//sstring to match from the UI 
		File zipFile = new File("PPM"+tableType +".zip");
		String sql;
		if(tableType.equals("Transactions")){
			sql = "SELECT T.TRANSACTION_ID, T.DEPLOYMENT_ID, T.DETAIL1, T.DETAIL2, T.DETAIL3, T.DETAIL4, E.COMPONENT_TYPE, "
					+ "E.EVENT_TYPE, E.EVENT_TYPE_ADDITIONAL_INFO, E.INSERTION_TIMESTAMP " + "FROM PPM.TRANSACTIONS T "
					+ " INNER JOIN PPM.EVENTS E "+ " ON T.TRANSACTION_ID = E.TRANSACTION_ID" 
					+ " WHERE T.DEPLOYMENT_ID=?";
			
		}else if(tableType.equals("Apdex")){
			// Column order must match the Apdex header written in createCSV.
			sql = "SELECT  A.ORIGIN, A.DEPLOYMENT_ID, A.END_POINT_NAME, A.END_POINT_METHOD, "
					+ "S.MID_TIMESTAMP_LOOKUP, S.SAMPLE_PERIOD, S.THRESHOLD, S.TOLERANCE, "
					+ "S.APDEX_TARGET, S.SATISFIED_COUNT, S.TOLERATING_COUNT, "
					+ "S.UNSATISFIED_COUNT, S.APDEX_ACTUAL "
					+ "FROM PPM.APDEX A "+ " INNER JOIN PPM.APDEX_SCORE S "+ " ON A.APDEX_ID = S.APDEX_ID"
					+ " WHERE A.DEPLOYMENT_ID=?";
		}else{
			return false;
		}
		
		try {
			// createCSV and zipFiles report failures by throwing, so a failed export returns false.
			createCSV(tableType,sql,deploymentID);
			// Zips to the absolute path, which the File object resolves against the working directory.
			zipFiles(tableType, zipFile.getAbsolutePath());
		} catch (Exception e ) {					
			return false;
		}
		
		return true;
	}
	
	/**
	 * The main method that creates the CSV file from a table for the ppm database 
	 * Writes the data to disk in a csv format
	 * 	 
	 * param table name that will be exported as a file
	 * param sql the sql query to execute
	 * param deploymentID the Deployment_ID bound to the query
	 */
	private void createCSV(String table,String sql,String deploymentID) throws IOException, SQLException
	{	
		Connection connection = null;
		ResultSet rs = null;
		PreparedStatement statement = null;
		FileWriter csvWriter = null;
		String charSep = ",";
		
		//delete an existing file to avoid over writing it
		File csvFile = new File(table+".csv");		
		// Any previous export of the same table is removed before writing.
		if (csvFile.exists()){			
			csvFile.delete();
		}
		
		try
		{        
	        connection = PPMConnectionBuilder.getInstance().getConnection();
	        statement = connection.prepareStatement(sql);
	        // The deployment id is bound as a parameter rather than concatenated into the SQL.
	        statement.setString(1, deploymentID);
	        rs = statement.executeQuery();
	                                    
	        ResultSetMetaData rsmd = rs.getMetaData();
			csvWriter = new FileWriter(csvFile.getCanonicalPath());
			
			if(table.equals("Transactions")){
				// The header, like every data row, ends with a trailing comma.
				csvWriter.append("TRANSACTION ID"+ charSep + 	
						"DEPLOYMENT ID"+ charSep + "DETAIL1" + charSep +"DETAIL2"+charSep + 
						"DETAIL3"+ charSep +"DETAIL4" + charSep +	"COMPONENT TYPE" +charSep + 
						"EVENT TYPE"+ charSep +		"EVENT ADDITIONAL INFO" +charSep +
				        "EVENT TIMESTAMP"+charSep);
			}else if(table.equals("Apdex")){
				csvWriter.append("ORIGIN"+ charSep + "DEPLOYMENT ID"+ charSep +"URL"+ charSep +	"METHOD" + charSep +
						"MID TIME STAMP" +charSep+"SAMPLE PERIOD"+charSep+"THRESHOLD"+ 
						charSep + "TOLERANCE"+charSep+"APDEX TARGET"+charSep+
						 "SATISFIED COUNT"+charSep+"TOLERATING COUNT"+charSep+
						 "UNSATISFIED COUNT"+charSep+"APDEX ACTUAL"+charSep);
			}
			
	        csvWriter.flush();
	        csvWriter.append(System.getProperty("line.separator"));
	        
	        //create the CSV filed
	        while (rs.next()){
	            for(int i = 1; i<=rsmd.getColumnCount(); i++){	                	
	                if(rs.getObject(i) !=null){
	                	// Commas inside values are stripped rather than quoted, so a value such as
	                	// "a,b" is written as "ab".
	                	String data = rs.getObject(i).toString().replaceAll(charSep, "");
	                    csvWriter.append(data);
	                    csvWriter.append(charSep);
	                }else {
	                    // SQL NULL is written as the literal text null.
	                    String data =  "null";
	                    csvWriter.append(data);
	                    csvWriter.append(charSep);
	                }
	            }
	            csvWriter.append(System.getProperty("line.separator"));
	        }
	        //close the writer to disk
	        csvWriter.close();
		}
		catch (Exception ex)
		{ 			
			Log4jSupport.log( logger, "error", "", className, "", "Data Process", "Connection or Execution of SQL statement failed");
			ex.printStackTrace();
			throw new IOException(ex);
		} finally {
			//close the connection objects
			closeConnection(rs, statement, null, connection);
		}
	}
	
	/**
	 * Zips the the file(s)
	 * @param files
	 * @param zipPath
	 */
	private void zipFiles(String files, String zipPath)	{
		FileOutputStream fos = null;
		ZipOutputStream zipOut = null;
		FileInputStream fis = null;
		try {
			fos = new FileOutputStream(zipPath);
			 zipOut = new ZipOutputStream(new BufferedOutputStream(fos));
				 // Reads the CSV that createCSV wrote from the working directory.
				 File inputFile = new File(files+".csv");
				 fis = new FileInputStream(inputFile);
				 ZipEntry zipEntry = new ZipEntry(inputFile.getName());
				 zipOut.putNextEntry(zipEntry);
				 byte[] tmp = new byte[4*1024]; 
				 int size = 0; 
				 while((size = fis.read(tmp)) != -1){
					 zipOut.write(tmp, 0, size); 
				 }
				 zipOut.flush();
				 fis.close(); 
				 // The CSV is deleted once it has been copied into the zip.
				 inputFile.delete();
				zipOut.close();
		} catch (Exception ex) { 			
			Log4jSupport.log( logger, "error", "", className, "", "Data Process", "Error in File Processing");
			ex.printStackTrace();
			throw new IllegalStateException(ex);
		}finally{
			try {
				// Only fos is closed here; if an error occurs earlier, zipOut and fis are not
				// closed.
				if(fos!=null)fos.close();
			} catch (Exception ex) {
				Log4jSupport.log( logger, "error", "", className, "", "Data Process", "Error in File close");
				ex.printStackTrace();
			}
		}
	}
	
	/**
	 * executes an update statement on the database
	 * param queryString SQL command to exectue
	 * return the number of affected rows, or -1 on failure
	 */
	@Override
	public synchronized int executeUpdate(String queryString) {
		Connection connection = null; 
		PreparedStatement ps = null;
		// Stays -1 on any failure, including a null connection.
		int rowCount = -1;
		try {
			connection = PPMConnectionBuilder.getInstance().getConnection();
			// The whole statement is passed in as text; no parameters are bound here.
			ps = connection.prepareStatement(queryString);
			rowCount = ps.executeUpdate();
		} catch (Exception ex) {
			Log4jSupport.log( logger, "error", "", className, "", "Data Process", "Connection or Execution of SQL statement failed");
			ex.printStackTrace();
			rowCount = -1 ;
		} finally {
			//close the connection objects
			closeConnection(null, null,  ps,  connection);
		}
		return rowCount;
	}
		
	/**
	 * Closes passed DB objects to the method
	 * @param rs
	 * @param statement
	 * @param ps
	 * @param connection
	 */
	protected synchronized void closeConnection(ResultSet rs, Statement statement, PreparedStatement ps, Connection connection){
		// You should not unnecessarily reuse the connection objects and should close properly once they are no longer needed;		
		if(rs!= null){
			try {
				rs.close();
			} catch (SQLException e) {
				//log the error
				Log4jSupport.log( logger, "error", "", className, "", "Data Process", "Error in closing ResultSet. Reponse code: " + e.getErrorCode()+" : "+e.getMessage());
				e.printStackTrace();
			}  
		} 
		if(statement!= null){
			try {
				statement.close();
			} catch (SQLException e) {
				//log the error
				Log4jSupport.log( logger, "error", "", className, "", "Data Process", "Error in closing Statement. Reponse code: " + e.getErrorCode()+" : "+e.getMessage());
				e.printStackTrace();
			} 
		}	
		if(ps!= null){
			try {
				ps.close();
			} catch (SQLException e) {
				//log the error
				Log4jSupport.log( logger, "error", "", className, "", "Data Process", "Error in closing PreparedStatement. Reponse code: " + e.getErrorCode()+" : "+e.getMessage());
				e.printStackTrace();
			} 
		}
		if(connection!= null){
			try {
				// With the pool, close returns the connection to the pool.
				connection.close();
			} catch (SQLException e) {
				//log the error
				Log4jSupport.log( logger, "error", "", className, "", "Data Process", "Error in closing connection. Reponse code: " + e.getErrorCode()+" : "+e.getMessage());
				e.printStackTrace();
			}  
		}		
	}

	@Override
	public synchronized boolean isDatabaseAvailable() {
		Connection connection = null;
		boolean isConnection = true;
		try {
			// getConnection catches SQLException and returns null, so this catch is not reached on
			// connection failure; the method then returns true.
			connection = PPMConnectionBuilder.getInstance().getConnection();
		} catch (Exception ex) {
			isConnection = false;
			Log4jSupport.log( logger, "error", "", className, "", "Data Process", "Connection failed");
			ex.printStackTrace();
		} finally {
			closeConnection(null, null,  null,  connection);
		}
		return isConnection;
	}
	
}
