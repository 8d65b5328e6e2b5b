package com.jalleria.product.lexicon.core;

import com.jalleria.product.lexicon.api.ConnectionInterface;
import com.jalleria.product.lexicon.api.IDGenerationInterface;
import com.jalleria.product.lexicon.exceptions.LexiconException;
import com.jalleria.utils.pool.PoolException;
import com.jalleria.utils.pool.TimedSizedPool;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * This class is responsible for generating the primary keys
 * of all the objects in the Lexicon system.
 */
public class IDGenerator implements IDGenerationInterface {

    private long sequenceNumber = 0l;
    private long maxSequenceNumber = -1l;
    private static final long SEQUENCE_NUMBER_INCREMENT = 5l;

    private static IDGenerator generator = null;
    private TimedSizedPool connectionPool;
    private ConnectionInterface connection;

    /*
     * IDGenerator() is declared as a private so that a new
     * instance of the class cannot be created other than
     * via the getInstance() method.
     */
    private IDGenerator() {
    }

    /*Method gets an instance of the class*/
    public static IDGenerator getInstance(TimedSizedPool connectionPool) {
        if (generator == null) {
            generator = new IDGenerator();
            generator.connectionPool = connectionPool;
        }
        return generator;
    }

    /*Method gets an instance of the class*/
    public static IDGenerator getInstance(ConnectionInterface conn) {
        if (generator == null) {
            generator = new IDGenerator();
        }
        if (generator.connection != conn) {
            generator.connection = conn;
        }
        return generator;
    }

    /*Method clears a generator*/
    public static void clearIDGenerator() {
        generator = null;
    }
    
    /**
     * <p>Returns the next available primary key. Primary keys are
     * incrementing 64bit unique numbers.</p>
     *
     * @return a unique primary key
     * @throws LexiconException if there is a problem connecting to the
     *         database, finding the next sequence or
     *         setting the next sequence in the database
     */
    public synchronized long getId() throws LexiconException {
        // Both fields start so that the first call always takes a block from the database, because
        // 0 > -1.
        if (sequenceNumber > maxSequenceNumber) {
            ConnectionInterface con = this.getConnection();
            try {
                sequenceNumber = getNextSequenceNumber(con);
                // Each fetch reserves SEQUENCE_NUMBER_INCREMENT + 1 ids, so six per round trip.
                // For example, if the database returns 10, ids 10 to 15 are served locally and 16
                // is stored as the next value.
                maxSequenceNumber = sequenceNumber + SEQUENCE_NUMBER_INCREMENT;
                // The stored value must be one past the end of the reserved block, so that other
                // generators using the same table never hand out an overlapping id.
                setNextSequenceNumber(maxSequenceNumber + 1, con);
                con.commit();
            } catch (LexiconException e) {
                // The read and the update are undone together. If the exception is not retryable,
                // no partial reservation is left behind.
                con.rollback();
                sequenceNumber = 0l;
                maxSequenceNumber = -1l;
                // Only one retry is made. If the second attempt fails, that exception propagates
                // unchanged, without being wrapped.
                if (con.secondChanceException(e.getMessage())) {
                    con.resetConnection();
                    sequenceNumber = getNextSequenceNumber(con);
                    setNextSequenceNumber(sequenceNumber + SEQUENCE_NUMBER_INCREMENT + 1, con);
                    con.commit();
                    maxSequenceNumber = sequenceNumber + SEQUENCE_NUMBER_INCREMENT;
                }
                else {
                    throw new LexiconException(e);
                }
            } finally {
                // The connection is released on every path, including after a failed retry.
                con.done();
            }
        }
        // Hands out the current value and then advances it. Once it passes maxSequenceNumber, the
        // next call fetches a new block from the database.
        return sequenceNumber++;
    }

    /**
     * <p>Gets the next sequence number (primary key) from the database.</p>
     *
     * @return a long containing the next primary key to use
     */
    private long getNextSequenceNumber(ConnectionInterface con) throws LexiconException {
        long ret = 0;

        // With a null connection this returns 0 without touching the database. getId would then
        // serve ids from 0 upward and never commit.
        if (con != null) {
            ResultSet rs = null;
            // statement 13: query the next sequence number
            PreparedStatement ps = con.getStatement(13);
            try {
                ps.clearParameters();
                ps.clearWarnings();
                rs = ps.executeQuery();
                if (rs.next()) {
                    ret = rs.getLong(1);
                } else { // No records in table, so add one and use it
                    // statement 15: insert the first sequence record
                    ps = con.getStatement(15);
                    ps.clearParameters();
                    ps.clearWarnings();
                    ps.setLong(1, 1L);
                    if (ps.executeUpdate() == 1) {
                        ret = 1;
                    } else {
                        throw new LexiconException(
                                "Could not insert new record into lx_sequence.");
                    }
                }
            } catch (SQLException e) {
                throw new LexiconException(
                        "Unable to get next sequence number: " + e.getMessage());
            } 
        }
        return ret;
    }

    /**
     * <p>Sets the next sequence number in the database to the value
     * passed in.</p>
     */
    private void setNextSequenceNumber(long sequence, ConnectionInterface con) throws LexiconException {
        // With a null connection nothing is written, so the reserved block is not recorded.
        if (con != null) {
            // statement 14: update the next sequence number
            PreparedStatement ps = con.getStatement(14);
            try {
                ps.clearParameters();
                ps.clearWarnings();
                ps.setLong(1, sequence);
                // Exactly one row must change, since the table is expected to hold a single
                // sequence record.
                if (ps.executeUpdate() != 1) {
                    throw new LexiconException("Unable to set next sequence "
                            + "number. Update returned number != 1");
                }
            } catch (SQLException e) {
                throw new LexiconException(
                        "Unable to set next sequence number: " + e.getMessage());
            } 
        }
    }

    /**
     * <p>This method gets a connection from a connection pool if the pool
     * exists else the connection within this instance.</p>
     *
     * @return a lexicon connection
     * @exception LexiconException if the pool cannot supply a connection
     */
    public ConnectionInterface getConnection() throws LexiconException {
        try {
            // A configured pool takes priority over any stored connection.
            if (this.connectionPool != null) {
                return (ConnectionInterface) this.connectionPool.get();
            } else {
                return this.connection;
            }
        } catch (PoolException e) {
            throw new LexiconException(e.getMessage());
        }
    }
}
