/*
 * Hands out increasing IDs from one shared instance, reserving them from the database in blocks so
 * that most calls only touch memory. When the current block runs out, getId takes a connection and
 * reads the stored next number under a row lock, inserting 1 if the table is empty. It then writes
 * back the number just past the block's end and commits. If the connection classes the failure's
 * message as retryable, it reconnects and repeats the reservation once; any other failure is
 * rethrown.
 */
package com.jalleria.dradera.licenceserver.utils;

import com.jalleria.utils.pool.PoolException;
import com.jalleria.utils.pool.TimedSizedPool;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class IDGenerator implements IDGenerationInterface {

	private long sequenceNumber = 0;

	/**
	 * Last ID of the reserved block; the initial -1 forces the first call to reserve one.
	 */
	private long maxSequenceNumber = -1;

	/**
	 * A block runs from the read number to that number plus this value inclusive, so each
	 * reservation yields six IDs.
	 */
	private final static long SEQUENCE_NUMBER_INCREMENT = 5;

	private static IDGenerator generator;
	
	private TimedSizedPool connectionPool;
	
	private ConnectionInterface connection;

	private IDGenerator() {
	}

	/**
	 * Only the first call's argument is kept; later calls return the existing instance unchanged.
	 */
	public static IDGenerator getInstance(TimedSizedPool connectionPool) {
		if (generator == null) {
			generator = new IDGenerator();
			generator.connectionPool = connectionPool;
		}
		return generator;
	}

	public static IDGenerator getInstance(ConnectionInterface conn) {
		if (generator == null) {
			generator = new IDGenerator();
			generator.connection = conn;
		}
		return generator;
	}

	public synchronized long getId() throws IDGException {
		
		if (sequenceNumber > maxSequenceNumber) {
			/*
			 * Reserve the next block of numbers. Block size is
			 * SEQUENCE_NUMBER_INCREMENT.
			 */
			ConnectionInterface con = getConnection();
			try {
				sequenceNumber = getNextSequenceNumber(con);
				// Example: a stored value of 10 gives IDs 10 to 15 and writes 16 for the next
				// reservation.
				maxSequenceNumber = sequenceNumber + SEQUENCE_NUMBER_INCREMENT;
				setNextSequenceNumber(maxSequenceNumber + 1, con);
				con.commit();
			} catch (IDGException e) {
				con.rollback();
				// The block was not stored, so none of it may be handed out.
				maxSequenceNumber = -1;
				// It's a potential transient database error so lets give it a
				// second chance
				if (con.secondChanceException(e.getMessage())) {
					con.resetConnection();
					// Have a second try
					sequenceNumber = getNextSequenceNumber(con);
					// Uses the same block arithmetic as the first try; if this attempt also fails,
					// its exception propagates to the caller.
					setNextSequenceNumber(sequenceNumber + SEQUENCE_NUMBER_INCREMENT + 1, con);
					con.commit();
					maxSequenceNumber = sequenceNumber
							+ SEQUENCE_NUMBER_INCREMENT;
				}else{  
					throw new IDGException(e);
				}
			} finally {
				// Runs on success and failure alike, so a pooled connection is always handed back.
				con.done();
			}
		}
		System.out.println("returning sequence number " + sequenceNumber);
		// Post-increment returns the current ID and advances to the next one.
		return sequenceNumber++;
	}

	private long getNextSequenceNumber(ConnectionInterface con)
			throws IDGException {
		long ret = 0;
		if (con != null) {
			ResultSet rs = null;
			PreparedStatement ps = con
					.getStatement(ConnectionInterface.GET_NEXT_SEQUENCE_NUMBER);
			try {
				ps.clearParameters();
				ps.clearWarnings();
				rs = ps.executeQuery();
				if (rs.next()) {
					ret = rs.getLong(1);
				}else{
					ps = con.getStatement(ConnectionInterface.INSERT_NEXT_SEQUENCE_NUMBER);
					ps.clearParameters();
					ps.clearWarnings();
					// An empty table is seeded with 1, which becomes the first ID; the caller's
					// update then overwrites it within the same transaction.
					ps.setLong(1, 1);					
					if(ps.executeUpdate() != 1){
						throw new IDGException("Could not insert new record into lx_sequence.");						
					}
					ret = 1;
				}
			} catch (SQLException e) {
				throw new IDGException("Unable to get next sequence number: "
						+ e.getMessage());
			}
		}
		return ret;
	}

	private void setNextSequenceNumber(long sequence, ConnectionInterface con)
			throws IDGException {
		if (con != null) {
			PreparedStatement ps = con
					.getStatement(ConnectionInterface.SET_NEXT_SEQUENCE_NUMBER);
			try {
				ps.clearParameters();
				ps.clearWarnings();
				ps.setLong(1, sequence);
				if (ps.executeUpdate() != 1) {
					throw new IDGException(
							"Unable to set next sequence number. Update returned number != 1");
				}
			} catch (SQLException e) {
				throw new IDGException(
						"Unable to set next sequence number: " + e.getMessage());
			}
		}
	}

	public ConnectionInterface getConnection() throws IDGException {
		try {
			if (connectionPool != null) {
				// When a pool is given, it takes precedence over the single connection.
				return (ConnectionInterface) connectionPool.get();
			}else{
				return connection;
			}
		} catch (PoolException e) {
			throw new IDGException(e.getMessage());
		}
	}

}
