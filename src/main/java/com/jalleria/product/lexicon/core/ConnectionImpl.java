/*
 * Wraps one JDBC connection as a poolable object that also owns a fixed set of prepared statements
 * for the lexicon tables. The constructor loads the driver, connects, records whether the
 * connection string names SQL Server and then calls setupStatements, which fills numbered slots of
 * prepStmts. Callers fetch a statement by slot number through getStatement, bind and run it, and
 * then call commit or rollback. resetConnection reopens the connection and prepares the statements
 * again, and freeResources closes everything. The retry list is static, so secondChanceException
 * checks against the same list in every instance.
 */
package com.jalleria.product.lexicon.core;

import com.jalleria.product.lexicon.api.ConnectionInterface;
import com.jalleria.product.lexicon.config.LexiconConfigInterface;
import com.jalleria.product.lexicon.exceptions.LexiconException;
import com.jalleria.utils.pool.PoolableObject;
import com.jalleria.utils.Log4jSupport;
import com.jalleria.utils.LoggingLevel;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ConnectionImpl extends PoolableObject implements ConnectionInterface {

	/**
	 * CLASSNAME and LOG_CATEGORY are passed to every Log4jSupport.log call so that messages from
	 * this class share one category and source name.
	 */
	protected static final Logger logger = LogManager.getLogger(ConnectionImpl.class.getCanonicalName());
	protected static final String CLASSNAME = "ConnectionImpl";
	protected static final String LOG_CATEGORY = "Lexicon";


	/**
	 * Type codes stored in database_type; only SQL Server is told apart, so every other database
	 * stays GENERIC_DATABASE.
	 */
	public static int GENERIC_DATABASE = 0;
	public static int SQLSERVER = 1;

	/**
	 * Static and read only inside setupStatements, so a change affects only connections built or
	 * reset afterwards, and it affects all of them.
	 */
	public static boolean useScrollCursor = false;
	protected int database_type = GENERIC_DATABASE;
	
	protected Connection conn;

	protected LexiconConfigInterface config;
	
	/**
	 * Lower-case message fragments; a SQL error whose message contains one of them counts as
	 * retryable in secondChanceException.
	 */
	protected static ArrayList<String> DBRetryExceptionsList = new ArrayList<String>();

	/**
	 * Indexed by the slot numbers used in setupStatements and getStatement; slots 1 to 15, 17 and
	 * 32 to 36 are filled.
	 */
	PreparedStatement[] prepStmts = new PreparedStatement[40];
	
	public ConnectionImpl(LexiconConfigInterface config) throws LexiconException {
		Log4jSupport.log(logger, LoggingLevel.DEBUG, LOG_CATEGORY, CLASSNAME, "Constructor", "ConnectionImpl being created.");
		try {
			// Loading the driver class lets DriverManager find it; a missing class ends
			// construction before any connection is tried.
			Class.forName(config.getJDBCDriver());
		} catch (ClassNotFoundException e) { 
			
			Log4jSupport.log(logger, LoggingLevel.FATAL, LOG_CATEGORY, CLASSNAME, "Constructor", "Failed to load the JDBC driver: " + e);
			
			throw new LexiconException("Failed to load the JDBC driver\n " + e); 
		}

		// config must be set before IsSQLServer runs below, because that method reads the
		// connection string from it.
		this.config = config;
		
		try {
			String uname = config.getDBUsername();
			// An empty user name means the connection string alone is used; a null user name is
			// not equal to "" and takes the credentials branch.
			if ( "".equals(uname) ) {
				conn = DriverManager.getConnection(config.getConnectionString());
			} else {
				conn = DriverManager.getConnection(config.getConnectionString(), config.getDBUsername(), config.getDBPassword());
			}
			// database_type must be decided before setupStatements, which picks the SQL Server
			// lock syntax for slot 13 from it.
			if ( IsSQLServer() ) {
				database_type = SQLSERVER;
			}					
			setupStatements();			
		} catch (Exception e ) {
			
			Log4jSupport.log(logger, LoggingLevel.FATAL, LOG_CATEGORY, CLASSNAME, "Constructor", "Failed with the following error: " + e.getMessage());
			logger.catching(e);
			
			throw new LexiconException("Failed with the following error\n" + e);
		}
	}

	public boolean IsSQLServer() {
		return config.getConnectionString().indexOf("sqlserver") != -1;
	}

	/**
	 * These checks only inspect the connection string; none of them changes database_type.
	 */
	public boolean IsOracle() {
		return config.getConnectionString().indexOf("oracle") != -1;
	}
	
	public boolean IsPostgres() {
		return config.getConnectionString().indexOf("postgres") != -1;
	}

	public boolean IsDerby() {
		return config.getConnectionString().indexOf("derby") != -1;
	}

	/**
	 * True for every database except a detected SQL Server, including Oracle, Postgres and Derby.
	 */
	public boolean IsGenericSQL() {
		return database_type == GENERIC_DATABASE;
	}

	private void setupStatements() throws LexiconException {

		try {
			// Both branches prepare the same SQL in the same slots; the scroll branch adds
			// scrollable, updatable result-set options and leaves auto-commit as the driver set
			// it.
			if ( useScrollCursor ) {
				prepStmts[9] = conn.prepareStatement("select tid, text from lx_lexiconstrings where tid in " +
						"(select ltid from lx_referencestrings where rstid = ? and langcode = ?  and mid = ? )",
						ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
				// Slot 32 selects the strings for the smallest mid of a reference string and
				// language, so rstid and langcode are bound twice, as parameters 1 and 2 and again
				// as 3 and 4.
				prepStmts[32] = conn.prepareStatement("select tid, text from lx_lexiconstrings where tid in (select " +
						"ltid from lx_referencestrings where rstid = ? and langcode = ?  and mid = (select MIN(mid) " +
						"from  lx_referencestrings where rstid = ? and langcode = ?))",
						ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
				prepStmts[2] = conn.prepareStatement("select rstid from lx_referencestrings rs, lx_lexiconstrings ls " +
						"where rs.rstid = ls.tid and rs.langcode = ? and ls.text = ? ",
						ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
				// Slot 3 is the only statement asking for a scroll-sensitive result set; the
				// others use scroll-insensitive.
				prepStmts[3] = conn.prepareStatement("select mid from lx_meanings where meaning = ? ",
						ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
				prepStmts[1] = conn.prepareStatement("select mid, meaning from lx_meanings where mid in " +
						"(select mid from lx_referencestrings where rstid = ? )",
						ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
				prepStmts[4] = conn.prepareStatement("select tid from lx_lexiconstrings where text = ? ",
						ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
				prepStmts[5] = conn.prepareStatement("insert into lx_lexiconstrings ( tid, text ) values ( ? , ? )",
						ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
				prepStmts[6] = conn.prepareStatement("insert into lx_meanings ( mid,meaning ) values ( ? , ? ) ",
						ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
				prepStmts[7] = conn.prepareStatement("insert into lx_referencestrings ( langcode, rstid,ltid,mid ) " +
						"values ( ?, ?, ?, ? ) ",
						ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
				prepStmts[8] = conn.prepareStatement("select rstid from lx_referencestrings where langcode = ? and " +
						"rstid = ? and ltid = ? and mid = ? ",
						ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
				// Slots 10, 12, 33 and 36 single out mid 0: slot 10 inserts a meaning with mid 0,
				// slot 12 deletes reference rows with mid 0, slot 33 leaves mid 0 out, and slot 36
				// finds rows where mid is 0 and ltid equals rstid.
				prepStmts[10] = conn.prepareStatement("insert into lx_meanings (mid, meaning) values (0, ?)",
						ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
				prepStmts[11] = conn.prepareStatement("select mid from lx_meanings where meaning = ?",
						ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
				prepStmts[12] = conn.prepareStatement("delete from lx_referencestrings where langcode = ? and " +
						"rstid = ? and ltid = ? and mid = 0",
						ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);				
				prepStmts[33] = conn.prepareStatement("select distinct mid from lx_meanings where mid <> 0", 
						ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
				prepStmts[34] = conn.prepareStatement("select distinct rstid from lx_referencestrings", 
						ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
				prepStmts[35] = conn.prepareStatement("select distinct langcode from lx_referencestrings", 
						ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
				prepStmts[17] = conn.prepareStatement("select text from lx_lexiconstrings where tid = ?", 
						ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
				prepStmts[36] = conn.prepareStatement("select rstid from lx_referencestrings where " +
						"langcode = ? and rstid = ? and mid = 0 and ltid = rstid", 
						ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);

				// Both forms lock the sequence row while it is read, so that a read in slot 13
				// followed by an update in slot 14 cannot give the same number to two
				// transactions; SQL Server needs the UPDLOCK hint in place of FOR UPDATE.
				if ( database_type == SQLSERVER ) {
					prepStmts[13] = conn.prepareStatement("select next_sequence_number from lx_sequence with (UPDLOCK)",
							ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
				} else {
					prepStmts[13] = conn.prepareStatement("select next_sequence_number from lx_sequence for update",
							ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
				}
				prepStmts[14] = conn.prepareStatement("update lx_sequence set next_sequence_number = ?",
						ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
				// Slot 15 inserts the first row of lx_sequence when the table is still empty.
				prepStmts[15] = conn.prepareStatement("insert into lx_sequence (next_sequence_number) values (?)",
						ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);								
			} else {
				// With auto-commit off, each change and the lock taken by slot 13 last until
				// commit or rollback is called on this object.
				conn.setAutoCommit(false);
				prepStmts[9] = conn.prepareStatement("select tid, text from lx_lexiconstrings where tid in " +
						"(select ltid from lx_referencestrings where rstid = ? and langcode = ?  and mid = ? )");
				prepStmts[32] = conn.prepareStatement("select tid, text from lx_lexiconstrings where tid in " +
						"(select ltid from lx_referencestrings where rstid = ? and langcode = ?  and mid = " +
						"(select MIN(mid) from  lx_referencestrings where rstid = ? and langcode = ?))");		
				prepStmts[2] = conn.prepareStatement("select rstid from lx_referencestrings rs, lx_lexiconstrings ls " +
						"where rs.rstid = ls.tid and rs.langcode = ? and ls.text = ? ");
				prepStmts[3] = conn.prepareStatement("select mid from lx_meanings where meaning = ? ");
				prepStmts[1] = conn.prepareStatement("select mid, meaning from lx_meanings where mid in " +
						"(select mid from lx_referencestrings where rstid = ? )");
				prepStmts[4] = conn.prepareStatement("select tid from lx_lexiconstrings where text = ? ");
				prepStmts[5] = conn.prepareStatement("insert into lx_lexiconstrings ( tid, text ) values ( ? , ? )");
				prepStmts[6] = conn.prepareStatement("insert into lx_meanings ( mid,meaning ) values ( ? , ? ) ");
				prepStmts[7] = conn.prepareStatement("insert into lx_referencestrings ( langcode, rstid,ltid,mid ) " +
						"values ( ?, ?, ?, ? ) ");
				prepStmts[8] = conn.prepareStatement("select rstid from lx_referencestrings where langcode = ? and " +
						"rstid = ? and ltid = ? and mid = ? ");
				prepStmts[10] = conn.prepareStatement("insert into lx_meanings (mid, meaning) values (0, ?)");
				prepStmts[11] = conn.prepareStatement("select mid from lx_meanings where meaning = ?");
				prepStmts[12] = conn.prepareStatement("delete from lx_referencestrings where langcode = ? and " +
						"rstid = ? and ltid = ? and mid = 0");				
				prepStmts[33] = conn.prepareStatement("select distinct mid from lx_meanings where mid <> 0");
				prepStmts[34] = conn.prepareStatement("select distinct rstid from lx_referencestrings");
				prepStmts[35] = conn.prepareStatement("select distinct langcode from lx_referencestrings");
				prepStmts[17] = conn.prepareStatement("select text from lx_lexiconstrings where tid = ?");	
				prepStmts[36] = conn.prepareStatement("select rstid from lx_referencestrings where " +
						"langcode = ? and rstid = ? and mid = 0 and ltid = rstid"); 
				if ( database_type == SQLSERVER ) {
					prepStmts[13] = conn.prepareStatement("select next_sequence_number from lx_sequence with (UPDLOCK)");
				} else {
					prepStmts[13] = conn.prepareStatement("select next_sequence_number from lx_sequence for update");
				}
				prepStmts[14] = conn.prepareStatement("update lx_sequence set next_sequence_number = ?");
				prepStmts[15] = conn.prepareStatement("insert into lx_sequence (next_sequence_number) values (?)");
			}
		} catch ( Exception e ) {
			
			Log4jSupport.log(logger, LoggingLevel.FATAL, LOG_CATEGORY, CLASSNAME, "setupStatements", "Failed with the following error: " + e.getMessage());
			logger.catching(e);
			
			throw new LexiconException("Failed with the following error\n" + e);
		}
	}

	/**
	 * Returns null for an unfilled slot or for any number of 40 or more; a negative number throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public PreparedStatement getStatement(int name) {
		PreparedStatement ps = null;
		if ( name < prepStmts.length ) {
			ps = prepStmts[name];
		}
		return ps;
	}

	/**
	 * The SQLException is turned into a LexiconException that keeps only its message.
	 */
	public void commit() throws LexiconException {
		
		try {
			conn.commit();
		} catch (SQLException e) {
			
			Log4jSupport.log(logger, LoggingLevel.FATAL, LOG_CATEGORY, CLASSNAME, "commit", "Unable to commit data: " + e.getMessage());
			
			throw new LexiconException("Unable to commit data: " + e.getMessage());
		}
	}

	/**
	 * database_type keeps the value set by the constructor, so setupStatements chooses the same
	 * lock syntax again.
	 */
	public void resetConnection() throws LexiconException {
		
		Log4jSupport.log(logger, LoggingLevel.INFO, LOG_CATEGORY, CLASSNAME, "resetConnection", "Resetting connection");
		
		try {
			if ( conn != null ) {
				try {
					// A failure to close is logged and ignored so that a new connection is still
					// tried.
					conn.close();
				} catch (SQLException e) {
					
					Log4jSupport.log(logger, LoggingLevel.FATAL, LOG_CATEGORY, CLASSNAME, "resetConnection", "Failed to close connection: " + e.getMessage());
					
				}
				// conn stays null if reconnecting fails, and rollback then skips the call.
				conn = null;
			}
			
			String uname = config.getDBUsername();
			if ( "".equals(uname) ) {
				conn = DriverManager.getConnection(config.getConnectionString());
			} else {
				conn = DriverManager.getConnection(config.getConnectionString(), config.getDBUsername(), config.getDBPassword());
			}
			
			// Preparing again overwrites every used slot with a statement bound to the new
			// connection.
			setupStatements();
			
			Log4jSupport.log(logger, LoggingLevel.INFO, LOG_CATEGORY, CLASSNAME, "resetConnection", "Connection reset successful");
			
		} catch (Exception e ) {
			
			Log4jSupport.log(logger, LoggingLevel.FATAL, LOG_CATEGORY, CLASSNAME, "resetConnection", "Connection reset failed with the following error: " + e.getMessage());
			
			
			throw new LexiconException("Failed with the following error\n" + e);
		}
	}

	/**
	 * Never throws; a failed rollback is only logged, so callers can use it in error paths.
	 */
	public void rollback() {
		try {
			if ( conn != null ) {
				conn.rollback();
			}
		} catch (SQLException e) {
			
			Log4jSupport.log(logger, LoggingLevel.FATAL, LOG_CATEGORY, CLASSNAME, "rollback", "Unable to perform rollback: " + e.getMessage());
			
		}
	}
	
	/**
	 * Stores the given list itself, so later changes to it are seen by every instance.
	 */
	public static void setDBRetryExceptionsList(ArrayList<String> rel) {
		DBRetryExceptionsList = rel;
	}
	
	public static ArrayList<String> getDBRetryExceptionsList() {
		return DBRetryExceptionsList;
	}
	
	/**
	 * Lower-cases the message and tests each entry as a substring, for example "connection reset"
	 * matches "Connection Reset by peer"; entries are not lower-cased, so one with capitals cannot
	 * match. An empty list returns false, and a null message throws once the list has entries.
	 */
	public boolean secondChanceException(String excMsg) {
		
		for (int i = 0; i < DBRetryExceptionsList.size(); i++) {
			Log4jSupport.log(logger, LoggingLevel.INFO, LOG_CATEGORY, CLASSNAME, "secondChanceException", "checking '" + DBRetryExceptionsList.get(i) + "' against '" + excMsg.toLowerCase() + "'");
			if (excMsg.toLowerCase().indexOf(DBRetryExceptionsList.get(i)) != -1) {
				Log4jSupport.log(logger, LoggingLevel.INFO, LOG_CATEGORY, CLASSNAME, "secondChanceException", "found match");
				return true;
			}
		}
		Log4jSupport.log(logger, LoggingLevel.INFO, LOG_CATEGORY, CLASSNAME, "secondChanceException", "found NO match");
		
		return false;
	}
	
	/**
	 * The first SQLException stops the loop and is swallowed, so later statements and the
	 * connection are then not closed.
	 */
	public void freeResources() {
		try {
			for ( int i = 0; i < prepStmts.length; i++ ) {
				PreparedStatement ps = prepStmts[i];
				// not every slot of the statement array is used
				if ( ps != null ) {
					ps.close();
				}
			}
			conn.close();
		} catch (SQLException e) {
		}
	}

	/**
	 * Delegates to the inherited reset and leaves the connection and statements open so the object
	 * can be used again.
	 */
	public void done() {
		reset();
	}

	/**
	 * The caller owns the returned statement and must close it; it is not tracked in prepStmts.
	 */
	public Statement createStatement() throws SQLException {
		return conn.createStatement();
	}
}
