package com.jalleria.product.lexicon.core;

import com.jalleria.product.lexicon.api.ConnectionInterface;
import com.jalleria.product.lexicon.api.LexiconFactoryInterface;
import com.jalleria.product.lexicon.api.LexiconInterface;
import com.jalleria.product.lexicon.api.LexiconStringInterface;
import com.jalleria.product.lexicon.api.MeaningInterface;
import com.jalleria.product.lexicon.api.TranslationInterface;
import com.jalleria.product.lexicon.exceptions.LexiconException;
import com.jalleria.utils.Log4jSupport;
import com.jalleria.utils.LoggingLevel;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.w3c.dom.Element;

/**
 * Implementation of the LexiconString Object
 */
public class LexiconStringImpl extends BaseStringImpl 
	implements LexiconStringInterface
{
	protected static final Logger logger = LogManager.getLogger(LexiconStringImpl.class.
			getCanonicalName());
	protected static final String CLASSNAME="LexiconStringImpl";
	protected static final String LOG_CATEGORY="Lexicon";

	LexiconInterface lexicon=null;
	private Hashtable<String,MeaningInterface> meanings = new Hashtable<>();
	private Hashtable<String,Vector<TranslationInterface>> translations=new Hashtable<>(8);

	/**
	 * Construct a LexiconString object given the id, 
	 * the text of the string, and the Lexicon object.
	 * 
	 * @param id id value for underlying string row
	 * @param text text to set
	 * @param lexicon reference to lexicon object
	 */
	public LexiconStringImpl(int id, String text, LexiconInterface lexicon)
	{
		super(id, lexicon.getBaseLanguage(), text);
		this.lexicon=lexicon;
	}

	/**
	 * Return the list of meanings for this LexiconString.
	 * If first reference then it will be retrieved from the database and cached
	 * 
	 * @return Collection of Meaning objects for this LexiconString
	 * 
	 * @throws LexiconException
	 */
	@Override
	public Collection<MeaningInterface> getMeanings() 
				throws LexiconException
	{
		// The connection is released in the finally block on every path, including after a retried
		// call throws.
		ConnectionInterface con=lexicon.getConnection();

		try {
			return getTheMeanings(con);
		}
		catch (LexiconException le) {
			con.rollback();
			// Only errors the connection recognises as second-chance are retried, and only once
			// after a reset; a failure on the retry propagates unwrapped.
			if (con.secondChanceException(le.getMessage())) {
				Log4jSupport.log(logger, LoggingLevel.FATAL, LOG_CATEGORY, CLASSNAME, "getMeanings",  "suffered exception matching a second-chance exception: "+le.getMessage());
				con.resetConnection();
				return getTheMeanings(con);
			}
			else {
				Log4jSupport.log(logger, LoggingLevel.FATAL, LOG_CATEGORY, CLASSNAME, "getMeanings",  "suffered exception: "+le.getMessage());
				throw new LexiconException(le);
			}
		}
		finally {
			con.done();
		}
	}

	private Collection<MeaningInterface> getTheMeanings(ConnectionInterface con) 
				throws LexiconException
	{

		// An empty cache triggers a reload, so a string with no meanings is queried again on every
		// call.
		if ( meanings.size()  == 0 ) {

			LexiconFactoryInterface lfi = FactoryImpl.getInstance();
			PreparedStatement ps=null;
			ResultSet rs=null;

			try {

				ps=con.getStatement(1);		// meanings of this string
				ps.clearParameters();
				ps.clearWarnings();
				ps.setInt(1,this.getId());
				rs=ps.executeQuery();
				while (rs.next()) {
					int mid=rs.getInt(1);
					MeaningInterface mi= lfi.createMeaning(mid,rs.getString(2),this);
					// Meanings are keyed by the decimal text of their id, so lookups must use the
					// same form, as addTheMeaning does.
					meanings.put(""+mid,mi);
				}

			}
			catch (SQLException se) {
				throw new LexiconException("SQL error : " + se);
			} finally {
				try {
					if (ps != null) {
						ps.clearParameters();
						ps.clearWarnings();
					}
					if (rs != null) {
						rs.close();
					}
				} catch(SQLException e) {}
			}
		}
		return meanings.values();
	}

	/**
	 * Add a new meaning to the LexiconString.
	 * 
	 * @param meaning text of the meaning
	 * 
	 * @return Meaning object that was created
	 * @throws LexiconException
	 */
	@Override
	public MeaningInterface addMeaning(String meaning) 
			throws LexiconException
	{
		ConnectionInterface con=lexicon.getConnection();

		try {
			return addTheMeaning(meaning,con);
		}
		catch (LexiconException le) {
			con.rollback();
			if (con.secondChanceException(le.getMessage())) {
				Log4jSupport.log(logger, LoggingLevel.FATAL, LOG_CATEGORY, CLASSNAME, "addMeaning",  "suffered exception matching a second-chance exception: "+le.getMessage());
				con.resetConnection();
				return addTheMeaning(meaning,con);
			}
			else {
				Log4jSupport.log(logger, LoggingLevel.FATAL, LOG_CATEGORY, CLASSNAME, "addMeaning",  "suffered exception: "+le.getMessage());
				throw new LexiconException(le);
			}
		}
		finally {
			con.done();
		}
	}

	private MeaningInterface addTheMeaning(
			String meaning,
			ConnectionInterface con) throws LexiconException 
	{

		MeaningInterface addedMeaning=null;
		PreparedStatement ps=null;
		ResultSet rs=null;

		try {

			ps=con.getStatement(3);		// look up the meaning text
			ps.clearParameters();
			ps.clearWarnings();
			ps.setString(1,meaning);
			rs=ps.executeQuery();
			rs.next();

			// getRow is below 1 when next found no row, which means the meaning text is not yet
			// stored.
			if (rs.getRow()<1) {

				// Insert the new string into the Meaning table

				ps=con.getStatement(6);
				ps.clearParameters();
				ps.clearWarnings();
				// The new meaning id comes from the shared generator, but the id actually used is
				// read back below, because a concurrent insert of the same text may have won.
				ps.setLong(1, LexiconImpl.idGenerator.getId());
				ps.setString(2,meaning);

				// A failure here is only logged; the meaning may have been
				// inserted by someone else since the lookup above.
				// It is fetched back below in either case.

				try { ps.executeUpdate(); } catch (SQLException se) {
					Log4jSupport.log(logger, LoggingLevel.FATAL, LOG_CATEGORY, CLASSNAME, "addTheMeaning",
							"Exception adding meaning: " + se);
				}

				// Insert a Reference to the string as the Meaning

				ps=con.getStatement(12);
				ps.clearParameters();
				ps.clearWarnings();
				ps.setString(1,lexicon.getBaseLanguage());		// BASE LANGUAGE
				ps.setInt(2,getId());							// SID
				// This reference uses the string id as both SID and MID.
				ps.setInt(3,getId());							// MID = SID
				ps.execute();

				// Fetch back the inserted/detected row to get the MID

				ps=con.getStatement(3);
				ps.clearParameters();
				ps.clearWarnings();
				ps.setString(1,meaning);
				rs=ps.executeQuery();
				rs.next();

			}
			// The result set here is either the original lookup or the re-query after insertion,
			// and in both cases it is positioned on the matching row.
			int mid=rs.getInt("MID");

			// Query to see if reference already exists

			ps=con.getStatement(8);
			ps.clearParameters();
			ps.clearWarnings();
			ps.setString(1,lexicon.getBaseLanguage());		// BASE LANGUAGE
			ps.setInt(2,getId());							// SID
			ps.setInt(3,getId());							// TID = SID
			ps.setInt(4,mid);								// MID = Newly created MID
			rs=ps.executeQuery();
			rs.next();

			if (rs.getRow()<1) {

				// Insert a Reference to the string/translation/meaning

				ps=con.getStatement(7);
				ps.clearParameters();
				ps.clearWarnings();
				ps.setString(1,lexicon.getBaseLanguage());		// BASE LANGUAGE
				ps.setInt(2,getId());							// SID
				ps.setInt(3,getId());							// TID = SID
				ps.setInt(4,mid);								// MID = Newly created MID

				// Errors from this insert are discarded, leaving a duplicate reference from a
				// concurrent caller to be absorbed silently.
				try { ps.executeUpdate(); } catch (SQLException se) {}
			}

			// Commit happens before the cache reload so the reload sees the new rows.
			con.commit();
			// Clearing forces getMeanings to refetch; it opens and releases its own connection
			// use, with its own retry handling.
			meanings.clear();
			getMeanings();
			// This is null if the reloaded meanings do not contain the new id.
			addedMeaning=meanings.get(""+mid);
		}
		catch (SQLException se) {
			throw new LexiconException("SQL error : " + se);
		} finally {
			try {
				if (ps != null) {
					ps.clearParameters();
					ps.clearWarnings();
				}
				if (rs != null) {
					rs.close();
				}
			} catch(SQLException e) {}
		}
		return addedMeaning;
	}


	/**
	 * Add a translation to this LexiconString
	 * 
	 * @param iso639LanguageCode choosen language for this translation
	 * @param meaning meaning of the translation
	 * @param translationText string in the target language
	 * 
	 * @return newly created Translation object
	 * @throws LexiconException
	 */
	@Override
	public TranslationInterface addTranslation(
			String iso639LanguageCode, 
			MeaningInterface meaning, 
			String translationText)
			throws LexiconException 
	{
		ConnectionInterface con=lexicon.getConnection();

		try {
			return addTheTranslation(translationText, meaning, iso639LanguageCode, con);
		}
		catch (LexiconException le) {
			con.rollback();
			if (con.secondChanceException(le.getMessage())) {
				Log4jSupport.log(logger, LoggingLevel.FATAL, LOG_CATEGORY, CLASSNAME, "addTranslation",  "suffered exception matching a second-chance exception: "+le.getMessage());
				con.resetConnection();
				return addTheTranslation(translationText, meaning, iso639LanguageCode, con);
			}
			else {
				Log4jSupport.log(logger, LoggingLevel.FATAL, LOG_CATEGORY, CLASSNAME, "addTranslation",  "suffered exception: "+le.getMessage());
				throw new LexiconException(le);
			}
		}
		finally {
			con.done();
		}
	}

	private TranslationInterface addTheTranslation(
			String translationText, 
			MeaningInterface meaning,
			String iso639LanguageCode,
			ConnectionInterface con)
			throws LexiconException 
	{

		// Returned as null when the committed translation is not found in the refreshed cache.
		TranslationInterface addedTranslation=null;

		// Unknown language codes are rejected before any database access.
		if (LexiconImpl.isValidLanguage(iso639LanguageCode)==false) {
			throw new LexiconException("Unsupported language code : "+iso639LanguageCode);
		}

		PreparedStatement ps=null;
		ResultSet rs=null;
		int transid=0;
		boolean bNewSynRecord = false ;
		
		try {

			// Query to see if string already exists in translations table 
			// If not exists then insert it.

			ps=con.getStatement(4);
			ps.clearParameters();
			ps.clearWarnings();
			ps.setString(1,translationText);
			rs = ps.executeQuery();
			rs.next();

			if (rs.getRow() < 1 ) {

				// we need to insert the new translation text into the translations table

				ps = con.getStatement(5);
				// Parameters are not cleared before this statement, unlike the others, so every
				// parameter it uses must be set here.
				ps.setLong(1,LexiconImpl.idGenerator.getId());
				ps.setString(2,translationText);

				if (ps.executeUpdate()!=1) {
					throw new LexiconException("Failed to create new translation string record.");
				}

				//	need to get the row we just inserted to get the transid

				ps = con.getStatement(4);
				ps.clearParameters();
				ps.clearWarnings();
				ps.setString(1,translationText);
				rs = ps.executeQuery();
				rs.next();

				//need to save the transid
				transid = rs.getInt(1);
				// A freshly inserted translation text cannot already have a reference, so the
				// existence check is skipped.
				bNewSynRecord = true ;
			} else {

				//need to save the transid
				transid = rs.getInt(1);
				
				// check if synonym record exists in syn table with same lang/sid/tid/mid 

				ps=con.getStatement(8);
				ps.clearParameters();
				ps.clearWarnings();
				ps.setString(1,iso639LanguageCode);		// LANG
				ps.setInt(2,getId());					// SID
				ps.setInt(3,transid);					// TID = string.transid
				// A null meaning is stored with MID 0.
				ps.setInt(4, (meaning != null ? (meaning.getId()) : 0) );  // MID 0 allow for meaning = null
				rs=ps.executeQuery();
				rs.next();
				
				// A reference row is needed only when no row matches this language, string,
				// translation and meaning.
				bNewSynRecord = rs.getRow()<1 ;
			}
			if (bNewSynRecord) {
				ps = con.getStatement(7);
				ps.clearParameters();
				ps.clearWarnings();
				ps.setString(1, iso639LanguageCode);    // LANG value sent in addTranslation
				ps.setInt(2, getId());     				// SID in LexiconString instance
				ps.setInt(3, transid );                 // TID
				ps.setInt(4, (meaning != null ? (meaning.getId()) : 0) );  // MID 0 allow for meaning = null
				
				if (ps.executeUpdate() != 1)
					throw new LexiconException("Failed to create new ref string record.");
			}



			con.commit();

			if (meaning == null) {
				// Stored with MID 0, so it is read back under the default meaning.
				meaning = FactoryImpl.getInstance().createMeaning(0, MeaningInterface.NONE, this);
			}

			// This should be removed from the cache because it will be in the database under the new meaning
			String translationsKey = meaning.getText()+":"+iso639LanguageCode;

			// The cache entry is dropped so the next read includes the new translation; for
			// example text "bank" in "fr" uses the key "bank:fr".
			translations.remove(translationsKey);
			Collection<TranslationInterface> translations = getTranslations(meaning, iso639LanguageCode);

			for (Iterator<TranslationInterface> i = translations.iterator(); i.hasNext(); ) {
				TranslationInterface theTranslation = i.next();

				// The added translation is matched by translation id within the reloaded list for
				// this meaning and language.
				if (theTranslation.getId() == transid) {
					addedTranslation = theTranslation;
					break;
				}
			}
		}
		catch (SQLException se) {
			throw new LexiconException("SQL error : " + se);
		} finally {
			try {
				if (ps != null) {
					ps.clearParameters();
					ps.clearWarnings();
				}
				if (rs != null) {
					rs.close();
				}
			} catch(SQLException e) {}
		}
		return addedTranslation;
	}

	/**
	 * Return a list of translations for the given MeaningInterface in the given target language
	 * 
	 * @param meaning meaning to get tranlsations for
	 * @param iso639LanguageCode target language
	 * 
	 * @return Collection of TranslationInterface objects
	 * @throws LexiconException
	 */
	@Override
	public Collection<TranslationInterface> getTranslations(MeaningInterface meaning, String iso639LanguageCode)
			throws LexiconException 
	{
		ConnectionInterface con=lexicon.getConnection();

		try {
			return getTheTranslations(meaning,iso639LanguageCode,con);
		}
		catch (LexiconException le) {
			con.rollback();
			if (con.secondChanceException(le.getMessage())) {
				Log4jSupport.log(logger, LoggingLevel.FATAL, LOG_CATEGORY, CLASSNAME, "getTranslations",  "suffered exception matching a second-chance exception: "+le.getMessage());
				con.resetConnection();
				return getTheTranslations(meaning,iso639LanguageCode,con);
			}
			else {
				Log4jSupport.log(logger, LoggingLevel.FATAL, LOG_CATEGORY, CLASSNAME, "getTranslations",  "suffered exception: "+le.getMessage());
				throw new LexiconException(le);
			}
		}
		finally {
			con.done();
		}

	}

	private Collection<TranslationInterface> getTheTranslations(MeaningInterface meaning, String iso639LanguageCode, ConnectionInterface con)
			throws LexiconException
	{
		// Unknown language codes are rejected before any cache or database access.
		if (LexiconImpl.isValidLanguage(iso639LanguageCode)==false) {
			throw new LexiconException("Unsupported language code : "+iso639LanguageCode);
		}

		Object res;
		// The cache is keyed by meaning text, not id, so two meanings with the same text share an
		// entry.
		String key = meaning.getText()+":"+iso639LanguageCode;

		res = translations.get(key);

		if (res==null) {

			LexiconFactoryInterface lfi = FactoryImpl.getInstance();
			PreparedStatement ps=null;
			ResultSet rs=null;

			try {

				// If asking for 'the' meaning then this is a special case - ask all meanings in the target language
				// Otherwise, we are specific and ask for that meaning in the target language

				if (meaning.getId()==0) {
					ps=con.getStatement(32);
					ps.clearParameters();
					ps.clearWarnings();
					ps.setInt(1,this.getId());
					ps.setString(2,iso639LanguageCode);
					ps.setInt(3,this.getId());
					ps.setString(4,iso639LanguageCode);
				}
				else {
					ps=con.getStatement(9);
					ps.clearParameters();
					ps.clearWarnings();
					ps.setInt(1,this.getId());
					ps.setString(2,iso639LanguageCode);
					ps.setInt(3,meaning.getId());
				}

				rs=ps.executeQuery();
				Vector<TranslationInterface> transs = new Vector<>();

				while (rs.next()) {

					// Create a translation instance and add to the meaning

					TranslationInterface ti = lfi.createTranslation(rs.getInt(1),iso639LanguageCode,rs.getString(2),this,meaning);
					transs.add(ti);

				}

				// An empty result is cached as well, so it is not queried again until the key is
				// removed.
				translations.put(key,transs);

			}
			catch (SQLException se) {
				throw new LexiconException("SQL error : " + se);
			} finally {
				try {
					if (ps != null) {
						ps.clearParameters();
						ps.clearWarnings();
					}
					if (rs != null) {
						rs.close();
					}
				} catch(SQLException e) {}
			}
		}

		return translations.get(key);
	}

	/**
	 * Import this LexiconString metadata from an XML element object
	 * This includes a collection of meanings, then a collection of 
	 * Translations for each meaning.
     * Pending implementation and documentation
	 */
	@Override
	public boolean importXML(Element el) throws LexiconException {
		return false;
	}

	/**
	 * Export this LexiconString metadata into an XML element object
	 * This includes a collection of meanings, then a collection of 
	 * Translations for each meaning.
     * Pending implementation and documentation
	 */
	@Override
	public Element exportXML(Element el) throws LexiconException {
		return null;
	}

	public Locale[] getLanguages() throws LexiconException {
		return new Locale[0];
	}

	@Override
	public LexiconInterface getLexicon() {
		return lexicon;
	}

}
