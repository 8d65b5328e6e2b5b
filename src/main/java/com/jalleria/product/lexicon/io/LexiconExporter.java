package com.jalleria.product.lexicon.io;

import com.jalleria.product.lexicon.config.LexiconConfigInterface;
import com.jalleria.product.lexicon.exceptions.LexiconException;
import com.jalleria.utils.Log4jSupport;
import com.jalleria.utils.LoggingLevel;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Builds a DOM of the whole lexicon shaped as lexicon > lexicon_string(id) > text, then meanings >
 * meaning(id) > text, then translations > translation(id, lang) > text. Only the Document is
 * returned, and serialising it is left to the caller.
 */
public class LexiconExporter
{	
	protected static final Logger logger = LogManager.getLogger(LexiconExporter.class.getCanonicalName());
	protected static final String CLASSNAME = "LexiconExporter";
	protected static final String LOG_CATEGORY = "Lexicon";

	private LexiconConfigInterface config = null;
	private ImportExportConnection	conn = null;
	private PreparedStatement psLexStrings = null;
	private PreparedStatement psStringText = null;
	private PreparedStatement psMeanings = null;
	private PreparedStatement psTranslations = null;
	private PreparedStatement psTransLang = null;	
	
	public LexiconExporter( LexiconConfigInterface config ) throws LexiconException
	{	
		// Make sure log4j starts if not already running
		Log4jSupport.initialise();	
		Log4jSupport.log(logger, LoggingLevel.DEBUG, LOG_CATEGORY, CLASSNAME, "Constructor", "LexiconExporter created");
		
		// Initialise class members
		this.config = config;
		// false opens only the export statements, slots 16-20.
		this.conn = new ImportExportConnection(this.config,false);
	}
	
	public void close()
	{
		if ( conn != null )
			conn.close();
	}
	
	/**
	 * Performs the export
	 * @throws LexiconException
	 */
	public Document export() throws LexiconException
	{
		try
		{		
			// Setup our prepared statements
			setupPreparedStatements();
			
			// Create a DOM document to fill in.
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder docBuilder = dbf.newDocumentBuilder();
			Document doc = docBuilder.newDocument();

			// Build the document with the lexicon db
			createDocFromDb(doc);

			return doc;
		}
		catch (Exception e)
		{
			Log4jSupport.log(logger, LoggingLevel.FATAL, LOG_CATEGORY, CLASSNAME, "export", "got exception: " + e.getMessage());
			throw new LexiconException(e);
		}
	}
	
	/**
	 * Sets up all the prepared statements used in the export
	 */
	private void setupPreparedStatements()
	{
		// These slot numbers must match the export slots prepared in ImportExportConnection. Any
		// other number returns null here.
		this.psLexStrings = conn.getStatement(16);
		this.psStringText = conn.getStatement(17);
		this.psMeanings = conn.getStatement(18);
		this.psTranslations = conn.getStatement(19);
		this.psTransLang = conn.getStatement(20);
	}

	/**
	 * Creates the DOM document from the database
	 * @param doc
	 * @throws LexiconException
	 */
	private void createDocFromDb(Document doc) throws LexiconException
	{
		// Create the root element
		Element root = doc.createElement(LexiconElementsInterface.LEXICON);
		doc.appendChild(root);
		
		// Add in the strings
		PreparedStatement ps = this.psLexStrings;
		// Each level of nesting uses a different statement, so an outer result set stays open
		// while inner queries run. No method may re-enter its own statement while it is iterating.
		try
		{
			ps.clearParameters();
			ps.clearWarnings();
			ps.execute();
			ResultSet rs = ps.getResultSet();
			while ( rs.next() )
			{
				int id = rs.getInt("tid");
				root.appendChild(getLexiconStringNode(doc,id));
			}
			rs.close();
		}
		catch (SQLException e)
		{
			throw new LexiconException("createDocFromDb got exception: " + e.getMessage());		
		}
		finally
		{
			// Clears the shared statement so the next caller starts clean. Errors while clearing
			// are ignored so they cannot hide the original one.
			try
			{
				ps.clearParameters();
				ps.clearWarnings();
			}
			catch (SQLException e)
			{
			}
		}
	}	
	
	/**
	 * Gets the string text for a string id
	 * @param doc
	 * @param id
	 * @return
	 * @throws LexiconException
	 */
	private Node getLexiconStringNode( Document doc, int id ) throws LexiconException
	{
		// Create the new node to return
		Element n = doc.createElement(LexiconElementsInterface.LEXICON_STRING);
		n.setAttribute("id",""+id);

		// Get the text for this string
		PreparedStatement ps = this.psStringText;
		try
		{
			ps.clearParameters();
			ps.clearWarnings();
			ps.setInt(1,id);
			ps.execute();
			ResultSet rs = ps.getResultSet();
			// Assumes the row exists. If it does not, getString throws and the export fails with a
			// LexiconException.
			rs.next();
			Element t = doc.createElement(LexiconElementsInterface.TEXT);
			t.appendChild(doc.createTextNode(rs.getString("text")));
			n.appendChild(t);
			rs.close();
		}
		catch (SQLException e)
		{
			throw new LexiconException("getLexiconStringNode got exception: "+e.getMessage());
		}
		finally
		{
			try
			{
				ps.clearParameters();
				ps.clearWarnings();
			}
			catch (SQLException e)
			{
			}			
		}
		
		// Get the meanings for this string
		n.appendChild(getMeaningsNode(doc, id));
		
		return n;
	}
	
	/**
	 * Get all the meanings for a string id
	 * @param doc
	 * @param id
	 * @return
	 * @throws LexiconException
	 */
	private Node getMeaningsNode( Document doc, int id ) throws LexiconException
	{
		// Create the node to return
		Element n = doc.createElement(LexiconElementsInterface.MEANINGS);

		// Find all the meanings for this string
		PreparedStatement ps = this.psMeanings;
		try
		{
			ps.clearParameters();
			ps.clearWarnings();
			ps.setInt(1,id);
			ps.execute();
			ResultSet rs = ps.getResultSet();
			while ( rs.next() )
			{
				int mid = rs.getInt("mid");
				Element m = doc.createElement(LexiconElementsInterface.MEANING);
				m.setAttribute("id",""+mid);
				n.appendChild(m);
				Element t = doc.createElement(LexiconElementsInterface.TEXT);
				t.appendChild(doc.createTextNode(rs.getString("meaning")));
				m.appendChild(t);
				m.appendChild(getTranslationsNode(doc,id,mid));
			}
			rs.close();
		}
		catch (SQLException e)
		{
			throw new LexiconException("getMeaningsNode got exception: " + e.getMessage());
		}
		finally
		{
			try
			{
				ps.clearParameters();
				ps.clearWarnings();
			}
			catch (SQLException e)
			{
			}
		}
		
		return n;
	}
	
	/**
	 * Get all the translations for a string & meaning id
	 * @param doc
	 * @param sid
	 * @param mid
	 * @return
	 * @throws LexiconException
	 */
	private Node getTranslationsNode( Document doc, int sid, int mid ) throws LexiconException
	{
		// Create the node to return
		Element n = doc.createElement(LexiconElementsInterface.TRANSLATIONS);

		// Find all the translations
		PreparedStatement ps = this.psTranslations;
		try
		{
			ps.clearParameters();
			ps.clearWarnings();
			ps.setInt(1,sid);
			ps.setInt(2,mid);
			// Rows in the base language are excluded, so only translations into other languages
			// are listed.
			ps.setString(3,config.getBaseLanguage());
			ps.execute();
			ResultSet rs = ps.getResultSet();
			while ( rs.next() )
			{
				int tid = rs.getInt("tid");
				Element tr = doc.createElement(LexiconElementsInterface.TRANSLATION);
				tr.setAttribute("id",""+tid);
				// The language costs one more query per translation.
				tr.setAttribute("lang",getTranslationLanguage(sid,mid,tid));
				n.appendChild(tr);
				Element te = doc.createElement(LexiconElementsInterface.TEXT);
				te.appendChild(doc.createTextNode(rs.getString("text")));
				tr.appendChild(te);
			}
			rs.close();
		}
		catch (SQLException e)
		{
			throw new LexiconException("getTranslationsNode got exception: " + e.getMessage());
		}
		finally
		{
			try
			{
				ps.clearParameters();
				ps.clearWarnings();
			}
			catch (SQLException e)
			{
			}
		}
		
		return n;
	}	
	
	/**
	 * Returns the language for a translation
	 * @param sid
	 * @param mid
	 * @param tid
	 * @return
	 * @throws LexiconException
	 */
	private String getTranslationLanguage( int sid, int mid, int tid ) throws LexiconException
	{
		// Get the language for this string
		PreparedStatement ps = this.psTransLang;
		try
		{
			ps.clearParameters();
			ps.clearWarnings();
			ps.setInt(1,sid);
			ps.setInt(2,mid);
			ps.setInt(3,tid);
			ps.execute();
			ResultSet rs = ps.getResultSet();
			// If several languages share the same tid for this string and meaning, only the first
			// row's langcode is returned. With no row, getString throws and the export fails.
			rs.next();
			String language = rs.getString("langcode");
			rs.close();
			return language;
		}
		catch (SQLException e)
		{
			throw new LexiconException("getTranslationLanguage got exception: "+e.getMessage());
		}
		finally
		{
			try
			{
				ps.clearParameters();
				ps.clearWarnings();
			}
			catch (SQLException e)
			{
			}
		}
	}
}
