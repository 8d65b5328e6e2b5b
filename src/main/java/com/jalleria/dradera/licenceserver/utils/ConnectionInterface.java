/*
 * Contract the ID generator uses to reach the database: statements by index, transaction control,
 * retry classification and release after use.
 */
package com.jalleria.dradera.licenceserver.utils;

import java.sql.PreparedStatement;

public interface ConnectionInterface {

	int GET_NEXT_SEQUENCE_NUMBER = 0;
	int SET_NEXT_SEQUENCE_NUMBER = 1;
	int INSERT_NEXT_SEQUENCE_NUMBER = 2;
	
	PreparedStatement getStatement(int name);
	
	void resetConnection() throws IDGException;
	
	void commit() throws IDGException;
	
	void rollback();
	
	boolean secondChanceException(String excMsg);
		
	void done();
}
