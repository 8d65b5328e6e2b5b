package com.jalleria.product.lexicon.io;

import com.jalleria.product.lexicon.config.LexiconConfigInterface;
import com.jalleria.product.lexicon.core.IDGenerator;
import com.jalleria.product.lexicon.core.LexiconImpl;
import com.jalleria.product.lexicon.exceptions.LexiconException;
import com.jalleria.utils.dom.DOMHelper;
import com.jalleria.utils.xml.XMLParserFactory;
import com.jalleria.utils.Log4jSupport;
import com.jalleria.utils.LoggingLevel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.xml.parsers.DocumentBuilder;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * This class imports the given XML file into the database
 *
 */
public class LexiconImporter {

    protected static final Logger logger = LogManager.getLogger(LexiconImporter.class.getCanonicalName());

    protected final static String CLASSNAME = "LexiconImporter";
    protected final static String LOG_CATEGORY = "Lexicon";

    private LexiconConfigInterface config = null;

    private ImportExportConnection conn = null;
    private IDGenerator idGenerator = null;

    /**
     * Connect to the underlying database
     * @param config Lexicon config object
     * @throws LexiconException
     */
    public LexiconImporter(LexiconConfigInterface config) throws LexiconException {
        this(config, false);
    }

    /**
     * Connect to the underlying database
     * @param config Lexicon config object
     * @param truncateDB if true then it will empty out the lexicon database before importing
     * @throws LexiconException
     */

    public LexiconImporter(LexiconConfigInterface config, boolean truncateDB) throws LexiconException {

        Log4jSupport.initialise();
        
        Log4jSupport.log(logger, LoggingLevel.INFO, LOG_CATEGORY, CLASSNAME, "Constructor", "LexiconImporter being created with truncateDB set to  " + truncateDB);
        this.config = config;

        conn = new ImportExportConnection(config, true);

        // clear the database if required
        if (truncateDB) {
            // delete all data from the Lexicon db
            conn.clearDatabase();

            // clear the ID Generator static objects
            IDGenerator.clearIDGenerator();
        }

        // retrieve the ID Generator instance
        // can be created only after the database has been cleared
        idGenerator = IDGenerator.getInstance(conn);
    }



    /**
     * Imports the given XML document into the lexicon database
     * @param path path or http URL of the import file
     * @param truncateDB determines whether the current content of the db must be truncated or not
     * @return true if import succeeded
     */
    public boolean importDoc(String path, boolean truncateDB) {
        try {
            Document doc = getImportFileNode(path);
            return importDoc(doc, truncateDB);

        } catch (LexiconException e) {
            Log4jSupport.log(logger, LoggingLevel.FATAL, LOG_CATEGORY, CLASSNAME, "importDoc (path)", "got exception: " + e.getMessage());
            return false;
        }
    }



    /**
     * Imports the parsed XML document into the lexicon database
     * @param doc the parsed document
     * @param truncateDB determines whether the current content of the db must be truncated or not
     * @return true if import succeeded
     */
    public boolean importDoc(Document doc, boolean truncateDB) {

        try {

            // get the start node
            NodeList strings = DOMHelper.GetStartNode(doc, "lexicon").getChildNodes();

            // add default meaning (zero id)
            addDefaultMeaning();

            // loop through all the string elements importing them into the database
            for (int i=0; i < strings.getLength(); i++) {

                // Every child node is passed on, including whitespace text nodes;
                // importLexiconString skips those because they have no children.
                importLexiconString(strings.item(i), truncateDB);
            }

            // commit all the changes
            conn.commit();
        }

        catch(Exception e) {
            // something in the import has gone wrong - log an error and roll back the database
            Log4jSupport.log(logger, LoggingLevel.FATAL, LOG_CATEGORY, CLASSNAME, "importDoc (doc)", "got exception: " + e.getMessage());

            try {
                // Rolls back on the raw connection so no part of a failed import is kept; a
                // failure of the rollback itself is ignored and false is still returned.
                conn.conn.rollback();
            } catch (SQLException e1) {}

            return false;
        }

        finally {
            // free any resources used by the import
            conn.freeResources();
        }

        // all imported fine, return true
        return true;

    }


    /**
     * Inserts meaning 0, No Meaning Defined
     * @throws LexiconException
     */
    private void addDefaultMeaning() throws LexiconException {

        if (conn != null) {

            ResultSet rs = null;
            // Statement 11 looks up the default meaning by its text; statement 10 inserts it only
            // when that lookup returns no row, so repeated imports do not duplicate it.
            PreparedStatement ps = conn.getStatement(11);
            try {
                ps.clearParameters();
                ps.clearWarnings();

                ps.setString(1, "No meaning defined");
                rs = ps.executeQuery();

                if (!rs.next()) {
                    ps = conn.getStatement(10);
                    ps.clearParameters();
                    ps.clearWarnings();

                    ps.setString(1, "No meaning defined");
                    ps.executeUpdate();
                    Log4jSupport.log(logger, LoggingLevel.DEBUG, LOG_CATEGORY, CLASSNAME, "addDefaultMeaning", "Added Default Meaning (0)");
                }

            } catch (SQLException e) {
                throw new LexiconException("Unable to initialise database - " + e);
            }
        }

    }

    /**
     * Import the given lexicon string into the database
     * @param n XML node containing lexicon string data
     * @param truncateDB whether to truncate the database during this import
     * @throws LexiconException
     */
    private void importLexiconString(Node n, boolean truncateDB) throws LexiconException {

        String id = null;
        String text = null;
        String lang = config.getBaseLanguage();
        Node textNode = null;
        Node meanings = null;

        // check to see if the node contains anything at all
        if (n.hasChildNodes()) {

            // get the text for the lexicon string
            textNode = DOMHelper.GetNamedChildElement(n, "text");
            text = DOMHelper.GetNodeText(textNode);

            // Returns the existing string id when the text is already stored, so re-importing the
            // same text reuses one row instead of creating a duplicate.
            id = this.validateLexiconString(text, truncateDB);

            PreparedStatement ps = null;
            CallableStatement cs = null;

            // insert the lexicon string into the database and create a language reference
            try {
                // id is "" (not null) when validateLexiconString finds no row; the == "" test
                // matches only because that method returns the literal "" constant, so a changed
                // return value could skip this insert.
                if (id == null || id == "") {
                    // string does not already exist, add to database
                    ps = conn.getStatement(25);
                    ps.clearParameters();
                    ps.clearWarnings();

                    long idl = idGenerator.getId();
                    ps.setLong(1, idl);
                    ps.setString(2, text);
                    ps.execute();
                    id = "" + idl;
                    Log4jSupport.log(logger, LoggingLevel.DEBUG, LOG_CATEGORY, CLASSNAME, "importLexiconString", "Added new string '" + text + "' (" + id + ")");
                }

                // add a link to the base language in the database
                ps = conn.getStatement(36);
                ps.clearParameters();
                ps.clearWarnings();

                ps.setString(1, lang);
                // The id is a decimal string from the database or the generator; Integer.parseInt
                // throws NumberFormatException for ids beyond int range, which the catch below
                // turns into a LexiconException.
                ps.setInt(2, Integer.parseInt(id));
                ps.execute();
                ResultSet rs = ps.getResultSet();

                if (rs.next()) {
                    // string already in database
                    rs.getString(1);

                } else {
                    // add string to language mapping
                    ps = conn.getStatement(27);
                    ps.clearParameters();
                    ps.clearWarnings();

                    ps.setString(1, lang);
                    ps.setInt(2, Integer.parseInt(id));
                    ps.setInt(3, Integer.parseInt(id));
                    // Meaning 0 is the default "No meaning defined" row that importDoc inserts
                    // before any string, so a new base-language link always has a meaning to point
                    // at.
                    ps.setInt(4, 0);

                    ps.execute();
                    Log4jSupport.log(logger, LoggingLevel.DEBUG, LOG_CATEGORY, CLASSNAME, "importLexiconString", "Add base language reference for '" + text + "' (" + lang + ")");
                }

                // get the meanings node
                meanings = DOMHelper.GetNamedChildElement(n, "meanings");

                if (meanings.hasChildNodes()) {

                    // import each of the meanings for this lexicon string
                    for (int i=0; i < meanings.getChildNodes().getLength(); i++) {
                        importMeaning(meanings.getChildNodes().item(i), id);
                    }
                }
            }

            catch (Exception e) {
                throw new LexiconException("Unable to import lexicon string (" + text + ") - " + e);
            }

            finally {

                try {
                    // clear the database statements
                    if (ps != null) {
                        ps.clearParameters();
                        ps.clearWarnings();
                    }
                    if (cs != null) {
                        cs.clearParameters();
                        cs.clearWarnings();
                    }

                } catch (SQLException e) {}

            }
        }
    }

    /**
     * Checks to see if the given lexicon string has already been defined
     * @param text string text
     * @param truncateDB whether to truncate the database before the import
     * @return returns string id if it exists otherwise returns null or blank string
     * @throws LexiconException
     */
    private String validateLexiconString(String text, boolean truncateDB) throws LexiconException {

        PreparedStatement ps = conn.getStatement(31);
        String ret = "";

        try {
            ps.clearParameters();
            ps.clearWarnings();

            ps.setString(1, text);
            ps.execute();
            ResultSet rs = ps.getResultSet();

            // check to see if the string already exists in the database
            if (rs.next()) {
               Log4jSupport.log(logger, LoggingLevel.DEBUG, LOG_CATEGORY, CLASSNAME, "validateLexiconString", "String '" + text + "' already exists");
               return rs.getString(1);
            }

        } catch (SQLException e) {
            throw new LexiconException ("SQL error importing string '" + text + "' - " + e);
        }

        finally {
            try {
                ps.clearParameters();
                ps.clearWarnings();
            } catch (SQLException e) {}
        }

        return ret;
    }

    /**
     * Import the given meaning into the database
     * @param meaning XML node containing meaning data
     * @param lsid lexicon string id that this meaning belongs to
     * @throws LexiconException
     */
    private void importMeaning(Node meaning, String lsid) throws LexiconException {

        String mid = null;
        String midExist = null;
        String text = null;
        Node textNode = null;
        Node translations = null;

        // get the meaning id
        if (meaning.hasAttributes()) {
           // getAttribute returns "" rather than null when the element has attributes but no id;
           // "" then fails Integer.parseInt in addMeaning.
           mid = ((Element)meaning).getAttribute("id");
        }

        // check to see if the node contains anything at all
        if (meaning.hasChildNodes()) {

            // get the text for the meaning
            textNode = DOMHelper.GetNamedChildElement(meaning, "text");
            text = DOMHelper.GetNodeText(textNode);
            // addMeaning returns -1 when the given id already exists with the same text, so the
            // linking step below is skipped; the int is turned into a String to compare with "-1"
            // and "0".
            midExist = this.addMeaning(lsid, mid, text) + "";

            PreparedStatement ps = null;
            CallableStatement cs = null;

            if (!midExist.equals("-1")) {
                mid = midExist;
                try {

                    // Meaning 0 is the default placeholder and is never re-linked here.
                    if (!mid.equals("0")) {
                       ps = conn.getStatement(39);
                       ps.clearParameters();
                       ps.clearWarnings();

                       ps.setString(1, config.getBaseLanguage());
                       ps.setInt(2, Integer.parseInt(lsid));
                       ps.setInt(3, Integer.parseInt(mid));
                       ps.execute();

                       ResultSet rs = ps.getResultSet();

                       // When no link exists for this string and meaning, the existing
                       // base-language link for the string is removed first and then re-added with
                       // this meaning, so each string keeps one base-language meaning.
                       if (!rs.next()) {
                                 // lexicon string not linked to this meaning
                                 ps = conn.getStatement(12);
                                 ps.clearParameters();
                                 ps.clearWarnings();

                                 ps.setString(1, config.getBaseLanguage());
                                 ps.setInt(2, Integer.parseInt(lsid));
                                 ps.setInt(3, Integer.parseInt(lsid));
                                 ps.execute();

                                 Log4jSupport.log(logger, LoggingLevel.DEBUG, LOG_CATEGORY, CLASSNAME, "importMeaning", "Remove existing meaning for string id (" + lsid + ")");

                                 ps = conn.getStatement(27);
                                 ps.clearParameters();
                                 ps.clearWarnings();

                                 ps.setString(1, config.getBaseLanguage());
                                 ps.setInt(2, Integer.parseInt(lsid));
                                 ps.setInt(3, Integer.parseInt(lsid));
                                 ps.setInt(4, Integer.parseInt(mid));
                                 ps.execute();

                                 Log4jSupport.log(logger, LoggingLevel.DEBUG, LOG_CATEGORY, CLASSNAME, "importMeaning", "Add meaning (" + mid + ") for string id (" + lsid + ")");
                       }
                    }

                } catch (Exception e) {
                    throw new LexiconException("Unable to import meaning (" + text + ") - " + e);

                } finally {

                    try {
                        // clear the database statements
                        if (ps != null) {
                            ps.clearParameters();
                            ps.clearWarnings();
                        }
                        if (cs != null) {
                            cs.clearParameters();
                            cs.clearWarnings();
                        }

                    } catch (SQLException e) {}

                }
            }

            // get the translations node
            translations = DOMHelper.GetNamedChildElement(meaning, "translations");

            if (translations.hasChildNodes()) {

                // import each of the translated strings for this meaning
                for (int i=0; i < translations.getChildNodes().getLength(); i++) {
                    importTranslation(translations.getChildNodes().item(i), mid, lsid);
                }
            }
        }
    }


    /**
     * Checks to see if the given meaning already exists
     * If the meaning does not exist, it creates it
     *
     * return meaing id.
     *
     * @param lsid lexicon string id attached to the meaning
     * @param mid meaning id
     * @param text meaning definition
     * @return the id of meaning if inserted, or -1 if the meaning already exists in the database with the same id,
     * or the meaning id in db if the the same meaning exists in the database
     * @throws LexiconException
     */
    private int addMeaning(String lsid, String mid, String text) throws LexiconException {

        PreparedStatement ps = null;
        int ret = -1;

        try {

            if (mid != null) {

                ps = conn.getStatement(23);
                ps.clearParameters();
                ps.clearWarnings();

                ps.setInt(1, Integer.parseInt(mid));
                ps.execute();
                ResultSet rs = ps.getResultSet();

                // check to see if the meaning exists in the database with the same id
                if (rs.next()) {

                    // A meaning id in the file must carry the same text as the database row; a
                    // mismatch aborts the whole import, since importDoc rolls back on any
                    // exception.
                    if (rs.getString(2) == null || !rs.getString(2).equals(text)) {
                        // meaning text in import file is different to text in database, throw an exception
                        throw new LexiconException("Meaning id " + mid + "(" + text + ") already exists in database with different text ('" + rs.getString(2) + "')");
                    }

                } else { // the meaning id is not yet in the database
                    // add the meaning with the given id
                    ps = conn.getStatement(26);
                    ps.clearParameters();
                    ps.clearWarnings();

                    ps.setString(2, text);
                    // Parameter order is set as 2 then 1; the bound values do not depend on the
                    // order of the calls.
                    ps.setInt(1, Integer.parseInt(mid));
                    ps.execute();
                    ret = Integer.parseInt(mid);
                    Log4jSupport.log(logger, LoggingLevel.DEBUG, LOG_CATEGORY, CLASSNAME, "addMeaning", "Added new meaning '" + text + "' (" + ret + ")");
                }

            } else { // the file gives no meaning id

                // check to see if the meaning definition exists in the database with another id
                ps = conn.getStatement(29);
                ps.clearParameters();
                ps.clearWarnings();

                ps.setString(1, text);
                ps.execute();
                ResultSet rs = ps.getResultSet();

                // With no id in the file, an existing meaning with identical text is reused rather
                // than duplicated.
                if (rs.next()) {
                    // id exists but the definition is the same, fine to use
                    ret = rs.getInt(1);
                } else {
                    // add the meaning with a new id
                    ps = conn.getStatement(26);

                    long idl = idGenerator.getId();

                    ps.setLong(1, idl);
                    ps.setString(2, text);
                    ps.execute();
                    // Narrowing cast: a generator value above Integer.MAX_VALUE would wrap around
                    // to a negative id.
                    ret = (int)idl;
                    Log4jSupport.log(logger, LoggingLevel.DEBUG, LOG_CATEGORY, CLASSNAME, "addMeaning", "Added new meaning '" + text + "' (" + ret + ")");
                }
            }

            return ret;

        } catch (SQLException e) {
            throw new LexiconException("Unable to import meaning (" + text + ") - " + e);

        } finally {
            try {
                if (ps != null) {
                    ps.clearParameters();
                    ps.clearWarnings();
                }
            } catch (SQLException e) {}

        }
    }


    /**
     * Import the given translation into the database
     * @param translation XML node containing translation data
     * @param mid meaing id that this translated string belongs to
     * @param lsid lexicon string id that this translated string belongs to
     */
    private void importTranslation(Node translation, String mid, String lsid) throws LexiconException {

        String tid = null;
        String text = null;
        String lang = null;
        String rtid = null;
        Node textNode = null;

        // get the translation language abbreviation
        if (translation.hasAttributes()) {
           // Without attributes lang stays null, and validateTranslation then checks null as the
           // language code.
           lang = ((Element)translation).getAttribute("lang");
        }

        // check to see if the node contains anything at all
        if (translation.hasChildNodes()) {

            // get the translation included in the translated text node
            textNode = DOMHelper.GetNamedChildElement(translation, "text");
            text = DOMHelper.GetNodeText(textNode);
            // tid is always null at this point, so validateTranslation skips its translation-id
            // check and only looks up the existing reference for string, language and meaning.
            rtid = this.validateTranslation(lsid, mid, tid, text, lang);

            PreparedStatement ps = null;
            CallableStatement cs = null;

            try {
                ps = conn.getStatement(31);
                ps.clearParameters();
                ps.clearWarnings();

                ps.setString(1, text);
                ps.execute();
                ResultSet rs = ps.getResultSet();

                // check to see if the string already exists in the database
                if (rs.next()) {
                   tid = rs.getInt(1) + "";
                } else {
                 // tid is always null or empty when no row was found, so this branch always
                 // inserts a new string.
                 if (tid == null || tid.equals("")) {
                       // string does not already exist, add to database
                       ps = conn.getStatement(25);

                       long idl = idGenerator.getId();

                       ps.setLong(1, idl);
                       ps.setString(2, text);
                       ps.execute();
                       tid = "" + idl;
                       Log4jSupport.log(logger, LoggingLevel.DEBUG, LOG_CATEGORY, CLASSNAME, "importTranslation", "Added new translation string '" + text + "' (" + tid + ")");
                   }
               }

                // An existing reference for string, language and meaning is repointed to the new
                // text id only when it differs; otherwise a new reference is added.
                if (rtid != null && !rtid.equals("")) {

                    // an entry already exists for this string in the database
                    if (!rtid.equals(tid)) {

                        // clear the SQL statement to edit the provided translation
                        if (ps != null) {
                            ps.clearParameters();
                            ps.clearWarnings();
                        }

                        ps = conn.getStatement(37);
                        ps.clearParameters();
                        ps.clearWarnings();

                        ps.setInt(1, Integer.parseInt(tid));
                        ps.setString(2, lang);
                        ps.setInt(3, Integer.parseInt(lsid));
                        ps.setInt(4, Integer.parseInt(mid));

                        try {
                            ps.execute();
                            Log4jSupport.log(logger, LoggingLevel.DEBUG, LOG_CATEGORY, CLASSNAME, "importTranslation", "Changed existing translation reference from '"
                                                + lang + "-" + lsid + "-" + rtid + "-" + mid + "' to '" + lang + "-" + lsid  + "-" + tid + "-" + mid);

                        } catch (SQLException e) {
                            // a duplicate key (23505) means the reference to this text is already there
                            if (!"23505".equals(e.getSQLState()))
                                throw new LexiconException("Unable to change translation reference (" + text + " : " + lang + ") - " + e);
                        }
                    }

                    } else {
                    // add a reference to this translation in the Meaning-Lexicon String table
                    ps = conn.getStatement(27);
                    ps.clearParameters();
                    ps.clearWarnings();

                    ps.setString(1, lang);
                    ps.setInt(2, Integer.parseInt(lsid));
                    ps.setInt(3, Integer.parseInt(tid));
                    ps.setInt(4, Integer.parseInt(mid));

                    try {
                        ps.execute();
                        Log4jSupport.log(logger, LoggingLevel.DEBUG, LOG_CATEGORY, CLASSNAME, "importTranslation", "Added new translation reference '"
                                + lang + "-" + lsid + "-" + tid + "-" + mid);

                    } catch (SQLException e) {
                        throw new LexiconException("Unable to add translation reference (" + text + " : " + lang + ") - " + e);
                    }
                }


            } catch (Exception e) {
                throw new LexiconException("Unable to import translation (" + text + " : " + lang + ") - " + e);

            } finally {
                try {
                    // clear the database statements
                    if (ps != null) {
                        ps.clearParameters();
                        ps.clearWarnings();
                    }
                    if (cs != null) {
                        cs.clearParameters();
                        cs.clearWarnings();
                    }

                } catch (SQLException e) {}
            }
        }
    }

    /**
     * Checks the translation language and looks up an existing translation reference
     * for the given lexicon string, language and meaning
     * @param text translation text
     * @return the id of the existing translated string, or null if there is none
     * @throws LexiconException
     */
    private String validateTranslation(String lsid, String mid, String tid, String text, String lang) throws LexiconException {

        PreparedStatement ps = null;
        String ret = null;
        // Unsupported language codes reject the translation before any database lookup.
        boolean langok = LexiconImpl.isValidLanguage(lang);

        // check to see if the language is supported
        if (!langok) {
            throw new LexiconException("The language code for the translation is not supported - " + text + "(" + lang + ")");
        }

        try {
            if (tid != null && !tid.equals("")) {
             // the translation id is given
             // check to see if the translation already exists in the database
             ps = conn.getStatement(24);
             ps.clearParameters();
             ps.clearWarnings();

             ps.setInt(1, Integer.parseInt(mid));
             ps.execute();
             ResultSet rs = ps.getResultSet();

             // check to see if the translation already exists in the database
             if (rs.next()) {
                 throw new LexiconException("Translation id already exists in database - " + text + " - " + mid);
             }
            }

            // check to see if the current meaning - string pair already exists in the DB
            ps = conn.getStatement(38);
            ps.clearParameters();
            ps.clearWarnings();

            ps.setInt(1, Integer.parseInt(lsid));
            ps.setString(2, lang);
            ps.setInt(3, Integer.parseInt(mid));

            ps.execute();
            ResultSet rs = ps.getResultSet();

            if (rs.next()) {
                ret = rs.getString(1);
            }

        } catch (SQLException e) {
            throw new LexiconException("Unable to import translation (" + text + ") - " + e);

        } finally {
            try {
                if (ps != null) {
                    ps.clearParameters();
                    ps.clearWarnings();
                }
            } catch (SQLException e) {}
        }

        return ret;
    }
    
    
    /**
     * Parse the import file as a DOM Document object
     * @param path name or http URL of the import file
     * @return returns the parsed file
     * @throws LexiconException
     */
    private Document getImportFileNode(String path) throws LexiconException {
        if (path == null) {
            throw new LexiconException("Lexicon import filename missing.");
        }
        // Check to see if the filepath provided is a URL
        // If it is, get the file from the URL
        if (path.length() >= 4 && path.substring(0, 4).equalsIgnoreCase("http")) {
            try {
                String contents = validateAndReadURL(path);
                // The temporary file is deleted when the JVM exits, not after parsing.
                File tmpFile = createTempFile("tmpConfig");
    
                if (tmpFile != null) {
                    path = tmpFile.getAbsolutePath();
                } else {
                    throw new LexiconException("Could not create temporary import file");
                }
                Writer fw = new OutputStreamWriter(new FileOutputStream(tmpFile), "UTF-8");
                fw.write(contents);
                fw.flush();
                fw.close();
            } catch (IOException e) {
                throw new LexiconException("Could not write to temporary import file");
            }
        }
        FileInputStream fis = null;
    
        try {
            fis = new FileInputStream(path);
        DocumentBuilder db = null;
        try {
            db = XMLParserFactory.GetNonValidatingDocumentBuilder();
        } catch (Exception e) {
            throw new LexiconException("Error building lexicon data file reader, " + e.getMessage());
        }
        try {
            // The builder is non-validating, so the document is parsed without checking it against
            // a DTD or schema.
            return db.parse(new InputSource(fis));
        } catch (SAXException saxEx) {
            throw new LexiconException("Error parsing lexicon import file " + path + ", " + saxEx.getMessage());
        } catch (IOException ioe) {
            throw new LexiconException("Error reading lexicon import file " + path + ", " + ioe.getMessage());
        }
    
    
        } catch (FileNotFoundException fnfe) {
            throw new LexiconException("Lexicon import file " + path + " not found.");
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {}
            }
        }
    }
    
    
    protected String validateAndReadURL(String urlString) throws LexiconException {
        String ret = "";
        URL url = null;
        try {
            url = new URL(urlString);
        } catch (MalformedURLException e) {
        throw new LexiconException("Malformed URL: " + urlString);
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoOutput(false);
            connection.setDoInput(true);
            connection.setRequestMethod("GET");
    
            Reader in = new InputStreamReader(connection.getInputStream(), "UTF-8");
            int c;
            // The response is decoded as UTF-8, the encoding the temporary file is written in,
            // and string concatenation makes the read quadratic in the response size.
            while ((c = in.read()) != -1) {
                ret += (char) c;
            }
    
            in.close();
            connection.disconnect();
            return ret;
        }
    
        catch (ProtocolException e) {
            throw new LexiconException("Protocol Exception: " + urlString);
        }
        catch (FileNotFoundException e) {
            throw new LexiconException("File Not Found: " + urlString);
        }
        catch (IOException e) {
            throw new LexiconException("IOException reading: " + urlString);
        }
        catch (Exception e) {
           throw new LexiconException("Exception reading " + urlString + ": " + e.getClass().getName() + ": " + e.getMessage());
        }
    
    }
    
    
    /**
     * Returns null when the file cannot be created; the caller turns this into a LexiconException.
     */
    protected File createTempFile(String filename) {
        File f = null;
    
        try {
            f = File.createTempFile(filename, null);
            f.deleteOnExit();
    
        } catch (Exception e) {
            // failure is signalled by returning null
        }
    
        return f;
    }
}
