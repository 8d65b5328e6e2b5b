package com.jalleria.product.lexicon.core;

import com.jalleria.product.lexicon.api.LexiconFactoryInterface;
import com.jalleria.product.lexicon.api.LexiconInterface;
import com.jalleria.product.lexicon.api.LexiconStringInterface;
import com.jalleria.product.lexicon.api.MeaningInterface;
import com.jalleria.product.lexicon.api.TranslationInterface;
import com.jalleria.product.lexicon.config.ConfigurationException;
import com.jalleria.product.lexicon.config.LexiconConfigImpl;
import com.jalleria.product.lexicon.config.LexiconConfigInterface;
import com.jalleria.product.lexicon.exceptions.LexiconException;
import com.jalleria.utils.xml.XMLParserFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Lexicon Factory implementation. This factory class provides the ability to (a) return a 
 * lexicon configuration object from an XML configuration file and (b) return instances of
 * the specific Lexicon objects (e.g. Lexicon, LexiconString, Meaning and Translation).
 */
public class FactoryImpl implements LexiconFactoryInterface {
	
	private static FactoryImpl instance;
	
	/**
	 * Get an instance of the lexicon factory.
	 *
	 * @return the requested lexicon factory
	 * @exception LexiconException is thrown
	 */
	public static LexiconFactoryInterface getInstance() throws LexiconException {
		// Double-checked creation; the field is not volatile, so the inner check under the class
		// lock is what keeps a second instance from being created.
		if ( instance == null ) {
			synchronized (FactoryImpl.class) {
				if ( instance == null ) {
					instance = new FactoryImpl();
				}
			}
		}
		
		return instance;
	}
	

	/**
	 * Requests that a Lexicon instance be returned.
	 * 
	 * @param lci the Lexicon configuration object
	 * @param runtime whether the Lexicon instance is created to deal with actual runtime
	 * workloads (as opposed to an administrative console / administrative reasons)
	 * 
	 * @return the Lexicon instance as specified in the configuration object
	 * @exception LexiconException is thrown
	 */
	public LexiconInterface createLexicon(LexiconConfigInterface lci, boolean runtime) throws LexiconException {
		return new LexiconImpl(lci, runtime);
	}
	
	
	/**
	 * Requests that a LexiconString instance be returned.
	 * 
	 * @param id the LexiconString identifier
	 * @param text the text string
	 * 
	 * @return a LexiconString instance
	 * @exception LexiconException is thrown
	 */
	public LexiconStringInterface createLexiconString(int id, String text, LexiconInterface lexicon) throws LexiconException {
		return new LexiconStringImpl(id, text, lexicon);
	}
	
	/**
	 * Requests that a Meaning instance be returned.
	 * 
	 * @param id the Meaning identifier
	 * @param meaning the text describing the meaning
	 * @param lexiconStringObject the LexiconString object related to this meaning
	 * 
	 * @return a Meaning instance
	 * @exception LexiconException is thrown
	 */
	public MeaningInterface createMeaning(int id, String meaning, LexiconStringInterface lexiconStringObject) throws LexiconException {
		return new MeaningImpl(id, meaning, lexiconStringObject);
	}
	
	/**
	 * Requests that a Translation instance be returned.
	 * 
	 * @param id the Translation identifier
	 * @param language the language code for this translation
	 * @param translation the actual translation text
	 * @param lexiconStringObject the LexiconString object related to this translation
	 * @param meaningObject the Meaning object related to this translation
	 * 
	 * @return a Translation instance
	 * @exception LexiconException is thrown
	 */
	public TranslationInterface createTranslation(int id, String language, String translation, LexiconStringInterface lexiconStringObject, MeaningInterface meaningObject) throws LexiconException {
		return new TranslationImpl(id, language, translation, lexiconStringObject, meaningObject);
	}
	
	/**
	 * Requests that a LexiconConfigInterface instance be returned given a hash map of settings. 
	 * 
	 * @param configMap is a hash map of relevant names and settings
	 * 
	 * @return a LexiconConfigInterface instance
	 * @exception LexiconException is thrown
	 */
	public LexiconConfigInterface createConfig(Map<String, Object> configMap) throws LexiconException {
		// A null map is rejected with a LexiconException instead of being passed to
		// LexiconConfigImpl.
		if ( configMap != null ) {
			try {
				return new LexiconConfigImpl(configMap);
			} catch (ConfigurationException e) {
				throw new LexiconException(e);
			}
		} else {
			throw new LexiconException("Configurations are missing.");
		}
	}
	
	/**
	 * Requests that a LexiconConfigInterface instance be returned. This method assumes that the location of the
	 * XML file is either as a URL or a path to a file on the local filesystem. The
	 * configuration file contains details of the specific type of lexicon to be used plus any other details necessary
	 * to interface to that specific type of lexicon.
	 * 
	 * 
	 * @param path is the path of the lexicon configuration XML file
	 * 
	 * @return a LexiconConfigInterface instance
	 * @exception LexiconException is thrown
	 */
	public LexiconConfigInterface createConfig(String path) throws LexiconException {
		if ( path != null ) {
			// Any path starting with "http" (so also "https") is fetched and written to a temp
			// file, then parsed like a local file. A path shorter than four characters throws
			// StringIndexOutOfBoundsException here.
			if (path.substring(0,4).equalsIgnoreCase("http")) {
				// Get the contents of the configuration file and save it to a local temporary file
				String contents;
				try {
					contents = validateAndReadURL(path);
					File tmpFile = createTempFile("tmpConfig");
					if ( tmpFile == null ) {
						throw new LexiconException("Could not create temporary config file");
					}
					// path is reassigned so the parsing code below reads the downloaded copy;
					// error messages then show the temp file path, not the URL.
					path = tmpFile.getAbsolutePath();
					FileWriter fw = new FileWriter (tmpFile);
					fw.write(contents);
					fw.flush();
					fw.close();
				} catch (IOException e) {
					throw new LexiconException("Could not write to temporary config file");
				} catch (ConfigurationException e) {
					
					throw new LexiconException(e);
				}
			}
			
			// get a handle on the document			
			FileInputStream fis = null;
			LexiconConfigImpl impl;
			try {
				fis = new FileInputStream(path);	
				
				DocumentBuilder db = null;
				try {
					db = XMLParserFactory.GetNonValidatingDocumentBuilder();
				}
				catch(Exception e){
					throw new LexiconException( "Error building configuration file reader, " + e.getMessage());
				}
				
				try {
					Document configDoc = db.parse(new InputSource(fis));
					// Only the document's first child node is handed to the config, so leading
					// comments or processing instructions in the file would be used in place of
					// the root element.
					impl = new LexiconConfigImpl(configDoc.getFirstChild());
				} catch (ConfigurationException ce) {
					throw new LexiconException(ce.getMessage());
				} catch (SAXException saxEx) {
					throw new LexiconException("Error parsing configuration file " + path + ", " + saxEx.getMessage());
				} catch (IOException ioe1) {
					throw new LexiconException("Error reading configuration file " + path + ", " + ioe1.getMessage());
				}
			} catch (FileNotFoundException fnfe) {
				// Catches a missing file from the FileInputStream constructor; the finally block
				// closes the stream whenever it was opened.
				throw new LexiconException("Configuration file " + path + " not found.");
			} finally {
				if ( fis != null ) {
					try {
						fis.close();
					} catch (IOException e) {
					}
				}
			}
			return impl;
		} else {
			throw new LexiconException("Configuration filename missing.");
		}
	}
	
	
	/**
	 * Reads the whole response one byte at a time, casting each byte to a char, so multi-byte
	 * characters are not decoded. Each append copies the string, so cost grows with the square of
	 * the response length.
	 */
	protected String validateAndReadURL( String urlString ) throws ConfigurationException {
		String ret = "";
		URL url = null;
		try {
			url = new URL( urlString );
		} 
		catch ( MalformedURLException e ){
			throw new ConfigurationException( "Malformed URL: " + urlString );
		}
		
		try {
			HttpURLConnection connection = (HttpURLConnection)url.openConnection();
			connection.setDoOutput( false );
			connection.setDoInput(true);
			connection.setRequestMethod("GET");
			
			InputStream in = connection.getInputStream();
			for (int c=in.read();c!=-1;c=in.read()) {
				ret += (char)c;
			}
			
			in.close();
			connection.disconnect();					
		} 
		catch (ProtocolException e){
			throw new ConfigurationException( "Protocol Exception: " + urlString );
		}
		catch (FileNotFoundException e){
			throw new ConfigurationException( "File Not Found: " + urlString );
		}
		catch (IOException e){
			throw new ConfigurationException( "IOException reading: " + urlString );
		}
		catch (Exception e) {
			throw new ConfigurationException( "Exception reading " + urlString + ": " + e.getClass().getName() + ": " + e.getMessage() );
		}
		
		return ret;
	}
	
	
	/**
	 * Returns null instead of throwing when the file cannot be created; the caller checks for
	 * that. The file is deleted when the JVM exits.
	 */
	protected File createTempFile( String filename ) {
		File f = null;
		try {
			f = File.createTempFile(filename, null);
			f.deleteOnExit();
		}
		catch( Exception e ) {}
		return f;
	}
}
