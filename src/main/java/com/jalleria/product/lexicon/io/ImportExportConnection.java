/*
 * Opens one JDBC connection for a lexicon import or export and prepares SQL statements into
 * numbered array slots, choosing the import or export set from the constructor's in flag.
 * Auto-commit is off, so callers fetch statements by slot through getStatement, run them, and then
 * call commit. Import slots cover lookups and inserts on the strings, meanings and reference
 * tables, plus a locked read and update of a sequence counter; export slots are read-only queries.
 * clearDatabase uses its own separate connection.
 */
package com.jalleria.product.lexicon.io;

import com.jalleria.product.lexicon.api.ConnectionInterface;
import com.jalleria.product.lexicon.config.LexiconConfigInterface;
import com.jalleria.product.lexicon.exceptions.LexiconException;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * DB connections for Import/Export
 */
public class ImportExportConnection implements ConnectionInterface
{
	public static int GENERIC_DATABASE = 0;
	public static int SQLSERVER = 1;
	protected int database_type = GENERIC_DATABASE;
	protected Connection conn;
	protected LexiconConfigInterface config;

	/**
	 * Slots 0 to 39 are addressed by getStatement's number; slots that setupStatements does not
	 * fill stay null.
	 */
	PreparedStatement[] prepStmts = new PreparedStatement[40];
	
	public ImportExportConnection( LexiconConfigInterface config, boolean in ) throws LexiconException
	{
		try
		{
			Class.forName(config.getJDBCDriver());
		}
		catch (ClassNotFoundException e)
		{
			throw new LexiconException("Failed to load the JDBC driver\n " + e );
		}
		
		// Store the config info for later reference
		this.config = config;
		
		// Connect to the database
		try
		{
			// Connect as the relevant user.
			String username = config.getDBUsername();
						
			// A null username takes the credentialed branch without throwing; only an empty string
			// connects without credentials.
			if ("".equals(username))
			{
				conn = DriverManager.getConnection(config.getConnectionString());
			}
			else
			{
				conn = DriverManager.getConnection(config.getConnectionString(),username,config.getDBPassword());
			}			
				
			// Record if we're running against sqlserver
			if ( config.getConnectionString().indexOf("sqlserver") != -1 )
				database_type = SQLSERVER;
								
			// database_type must be set before this call, because setupStatements picks the
			// row-locking syntax for the sequence query from it.
			setupStatements( in );			
		}
		catch (Exception e)
		{
			// Failures are rewrapped with only their text, so the original exception is not
			// attached as a cause.
			throw new LexiconException("Failed with the following error\n" + e );
		}
	}
	
	/**
	 * Tries to close the connection
	 */
	public void close()
	{
		if ( conn != null )
		{
			try
			{
				conn.close();
			}
			catch (SQLException e) {}
		}
	}

	private void setupStatements( boolean in ) throws LexiconException
	{		
		try
		{
			// Auto commit off
			conn.setAutoCommit(false);
						
			if (in)  // Importing into database
			{
				// Finds a base string's id: a reference row with mid 0 whose rstid is the string's
				// own tid, matched by language and text.
				prepStmts[21] = conn.prepareStatement("select rstid" +
				" from lx_referencestrings rs, lx_lexiconstrings ls where rs.rstid = ls.tid and rs.mid=0 and rs.langcode = ? and ls.text = ?");
				prepStmts[22] = conn.prepareStatement("select tid from lx_lexiconstrings where tid = ?");
				prepStmts[23] = conn.prepareStatement("select mid, meaning from lx_meanings where mid = ?");
				prepStmts[24] = conn.prepareStatement("select tid from lx_lexiconstrings where tid = ?");

				prepStmts[25] = conn.prepareStatement("insert into lx_lexiconstrings ( tid, text )"+
				" values ( ? , ? )");
				prepStmts[26] = conn.prepareStatement("insert into lx_meanings ( mid,meaning )"+
				" values ( ?, ? ) ");
				prepStmts[27] = conn.prepareStatement("insert into lx_referencestrings ( langcode, rstid,ltid,mid )"+
				" values ( ?, ?, ?, ? ) ");
				
				prepStmts[10] = conn.prepareStatement("insert into lx_meanings (mid, meaning) values (0, ?)");
				prepStmts[11] = conn.prepareStatement("select mid from lx_meanings where meaning = ?");
				prepStmts[28] = conn.prepareStatement("select mid from lx_meanings where meaning = ? and mid in (select mid from lx_referencestrings where rstid = ?)");
				prepStmts[29] = conn.prepareStatement("select mid from lx_meanings where meaning = ?");
				
				prepStmts[30] = conn.prepareStatement("select tid from lx_lexiconstrings where text = ? and tid in (select ltid from lx_referencestrings where rstid = ? and langcode = ?  and mid = ? )");		
								
				prepStmts[12] = conn.prepareStatement("delete from lx_referencestrings where langcode = ? and rstid = ? and ltid = ? and mid = 0");

				prepStmts[31] = conn.prepareStatement("select tid from lx_lexiconstrings where text=?");

				// Slots 37 and 38 write and read the ltid for one language, string and meaning; 36
				// and 39 test whether that row points back at the string itself, for mid 0 and for
				// a given mid.
				prepStmts[37] = conn.prepareStatement("update lx_referencestrings set ltid = ? where langcode = ? and rstid = ? and mid = ? ");				
				prepStmts[38] = conn.prepareStatement("select ltid from lx_referencestrings where rstid = ? and langcode = ?  and mid = ? ");
				prepStmts[36] = conn.prepareStatement("select rstid from lx_referencestrings where langcode = ? and rstid = ? and mid = 0 and ltid = rstid");
				prepStmts[39] = conn.prepareStatement("select rstid from lx_referencestrings where langcode = ? and rstid = ? and mid = ? and ltid = rstid");
				
				// Both forms lock the counter row until commit, so no other transaction can update
				// it between the read in slot 13 and the write in slot 14.
				if ( database_type == SQLSERVER )
					prepStmts[13] = conn.prepareStatement("select next_sequence_number from lx_sequence with (UPDLOCK)");				
				else
					prepStmts[13] = conn.prepareStatement("select next_sequence_number from lx_sequence for update");
				
				prepStmts[14] = conn.prepareStatement("update lx_sequence set next_sequence_number = ?");
				
				prepStmts[15] = conn.prepareStatement("insert into lx_sequence (next_sequence_number) values (?)");
			}
			else // Exporting from database
			{
				// Slot 16 lists every string used as a reference string id, sorted by text; slot
				// 19 leaves out translations in the language passed as its third parameter.
				prepStmts[16] = conn.prepareStatement("select tid, text "+
				"from lx_lexiconstrings "+
				"where tid in (select distinct rstid from lx_referencestrings) "+
				"order by text");
				prepStmts[17] = conn.prepareStatement("select text from lx_lexiconstrings where tid = ?");
				prepStmts[18] = conn.prepareStatement("select mid, meaning from lx_meanings where mid in (select mid from lx_referencestrings where rstid = ? )");
				prepStmts[19] = conn.prepareStatement("select tid, text "+
				"from lx_lexiconstrings "+
				"where tid in (select ltid from lx_referencestrings where rstid = ? and mid = ? and langcode <> ?)");
				prepStmts[20] = conn.prepareStatement("select langcode from lx_referencestrings where rstid = ? and mid = ? and ltid = ?");
			}
		}
		catch (Exception e)
		{
			throw new LexiconException("Failed with the following error\n" + e );
		}
	}
	
	@Override
	public PreparedStatement getStatement( int name )
	{
		// Indexes 40 and above return null, as do unfilled slots, e.g. slot 17 on an import
		// connection; a negative index still throws.
		return name < prepStmts.length ? prepStmts[name] : null;   
	}	

	@Override
	public void commit() throws LexiconException
	{		
		try
		{
			conn.commit();
		}
		catch (SQLException e)
		{
			throw new LexiconException("Unable to commit data: " + e.getMessage());		
		}		
	}
	
	@Override
	public void rollback()
	{
		// Leaves the connection untouched, so uncommitted import work is neither undone nor
		// committed here.
		return;
	}
	
	@Override
	public void done() 
	{
	}

	@Override
	public void resetConnection() throws LexiconException
	{
		throw new LexiconException("ImportExportConnection.resetConnection() not implemented.");
	}	
	
	@Override
	public boolean secondChanceException(String excMsg)
	{
    	// Not required in Import or Export.
    	return false;
	}

	/**
	 * The first SQLException ends the loop silently, leaving later statements and the connection
	 * open.
	 */
	public void freeResources() 
	{
		try
		{
			for ( int i=0;i<prepStmts.length;++i)
			{
				PreparedStatement ps = prepStmts[i];
				if ( ps != null )
					ps.close();
			}		
			conn.close();
		}
		catch ( SQLException e )
		{
		}
	}

	@Override
	public Statement createStatement() throws SQLException
	{
		return null;
	}
		
	/**
	 * Empties the three lexicon tables and resets the counter on a fresh connection whose default
	 * auto-commit applies each statement at once, apart from uncommitted work on conn; it prints
	 * the error and returns false on failure.
	 */
	public boolean clearDatabase()
	{
		try
		{
			String username = config.getDBUsername();
					
			Connection conn = null;
			if ("".equals(username))
			{
				conn = DriverManager.getConnection(config.getConnectionString());
			}
			else
			{
				conn = DriverManager.getConnection(config.getConnectionString(),config.getDBUsername(),config.getDBPassword());
			}
			Statement st = conn.createStatement();
			// Reference rows carry the mid and string ids of the other two tables, so they are
			// deleted first.
			st.execute("delete from lx_referencestrings");
			st.execute("delete from lx_meanings");
			st.execute("delete from lx_lexiconstrings");
			// The counter row is updated rather than deleted, so an existing row is still there
			// for slot 13 to read.
			st.execute("update lx_sequence set next_sequence_number = 1");
			st.close();
			conn.close();	
			st = null;
			conn = null;
		}
		catch (SQLException e)
		{
			System.out.println("Error truncating DB: " + e.getMessage());
			return false;
		}
		return true;
		
	}
	
	@Override
	public boolean IsOracle()
	{
		return false;
	}

	@Override
	public boolean IsPostgres()
	{
		return false;
	}
	
	@Override
	public boolean IsSQLServer()
	{
		return false;
	}
	
	@Override
	public boolean IsDerby()
	{
		return false;
	}
}
