/*
 * Declares low-level database access: raw queries, updates, CSV export per deployment and a
 * reachability check.
 */
package com.zalbenix.performancemonitor.data;

import java.util.ArrayList;

public interface IPPMDatabaseObject {
	
	ArrayList executeQuery(String selectQuery);
	
	int executeUpdate(String updateQuery);
	
	boolean createFileCsv(String fileName, String deploymentID);
		
	boolean isDatabaseAvailable();

}
