/*
 * Wraps one JDBC connection for the ID generator. The constructor loads the driver class, connects
 * and prepares three statements on the sequence table. Callers fetch those statements by the index
 * constants of ConnectionInterface and end each transaction with commit or rollback. After a
 * failure, a caller can test the message with secondChanceException and, on a match, call
 * resetConnection to reconnect and re-prepare before retrying.
 */
package com.jalleria.dradera.licenceserver.utils;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;

public class ConnectionImpl implements ConnectionInterface {

	protected Connection conn;
	
	/**
	 * Lower-case substrings that mark an error message as worth one retry; static, so every
	 * instance shares the same list.
	 */
	protected static ArrayList<String> DBRetryExceptionsList = new ArrayList<String>();

	/**
	 * Indexed by the GET, SET and INSERT constants, and refilled by setupStatements on each
	 * connect or reconnect.
	 */
	PreparedStatement[] prepStmts = new PreparedStatement[3];
	
	protected String driver;

	protected String connectionString;

	protected String user;

	protected String password;
	
	private void setupStatements() throws IDGException {
		try {
			// With auto-commit off, the row lock taken by select ... for update lasts until commit
			// or rollback, so the read and the following update form one atomic step.
			conn.setAutoCommit(false);
			prepStmts[GET_NEXT_SEQUENCE_NUMBER] = conn
					.prepareStatement("select next_sequence_number from id_generator_sequence for update");
			prepStmts[SET_NEXT_SEQUENCE_NUMBER] = conn
					.prepareStatement("update id_generator_sequence set next_sequence_number = ?");
			prepStmts[INSERT_NEXT_SEQUENCE_NUMBER] = conn
					.prepareStatement("insert into id_generator_sequence (next_sequence_number) values (?)");
		} catch (Exception e) {
			throw new IDGException("Failed with the following error" + "\n"
					+ e);
		}
	}

	public ConnectionImpl(String driver, String connectionString, String user,
			String password) throws IDGException {
		this.driver = driver;
		this.connectionString = connectionString;
		this.user = user;
		this.password = password;
		
		 try {
	            Class.forName(driver);
	        }
	        catch (java.lang.ClassNotFoundException e) {
	            throw new IDGException("Failed loading the jdbc driver" + "\n "
						+ e);
	        }
		try {
			conn = DriverManager.getConnection(connectionString, user, password);
			setupStatements();			
		} catch (Exception e) {
			throw new IDGException("Failed with the following error" + "\n"
					+ e);
		}
	}
	
	public PreparedStatement getStatement(int name) {
		// An index of 3 or more yields null instead of an exception.
		return (name < prepStmts.length) ? prepStmts[name] : null;
	}

	public void resetConnection() throws IDGException {
		try {
			if (conn != null) {
				conn.close();
				conn = null;
			}
			conn = DriverManager.getConnection(connectionString, user,
					password);
			// Statements prepared on the closed connection can no longer be used, so they must be
			// prepared again on the new one.
			setupStatements();			
		} catch (Exception e) {
			throw new IDGException("Failed with the following error" + "\n"
					+ e);
		}
	}

	public void commit() throws IDGException {
		try {
			conn.commit();
		} catch (SQLException e) {
			throw new IDGException("Unable to commit data: " + e.getMessage());
		}
	}

	public void rollback() {
	    try {
	        if (conn != null) {
	            conn.rollback();
	        }
        } catch (SQLException e) {
            // doesn't matter.
        }
	}

	/**
	 * return whether the exception is recoverable, i.e. its lower-cased
	 * message contains one of the entries of DBRetryExceptionsList
	 * 
	 * @param excMsg
	 *            the message of the exception we just got
	 * @return true if the operation is worth retrying
	 */
	public boolean secondChanceException(String excMsg) {
		for (int i=0;i<DBRetryExceptionsList.size();i++) {
			// Only the message is lower-cased, so list entries must be stored in lower case to
			// match.
			if (excMsg.toLowerCase().indexOf(DBRetryExceptionsList.get(i)) != -1) {
				return true;
			}
		}
		return false;
	}

	/**
	 * nothing to release, this connection is not pooled
	 */
	public void done() {
	}
}
