package com.jalleria.product.lexicon.utils;

import com.jalleria.product.lexicon.config.LexiconConfigInterface;
import com.jalleria.product.lexicon.core.FactoryImpl;
import com.jalleria.product.lexicon.exceptions.LexiconException;
import com.jalleria.product.lexicon.io.LexiconExporter;
import com.jalleria.product.lexicon.io.LexiconImporter;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.w3c.dom.Document;

/** The importer / exporter - allows a lexicon descriptor to be exported to an XML file which can then be used to
 *  recreate the system. There is also a facility to convert a file, using the lexicon.xslt stylesheet, into a
 *  format that can be imported into the lexicon.
 * 
 *  <p>The first parameter to this file is the name of the file to be used when exporting / importing</p>
 *  <p>The second parameter specifies if we are importing or exporting a file. It can take one of these values...</p>
 *  <ul>
 *  <li>in  - the file is to be used for import</li>
 *  <li>out - the file is to be used for export</li>
 *  <li>trin - the file is to be transformed into an import file with the lexicon.xslt stylesheet, then imported</li>
 *  </ul>
 *  <p>The third parameter is the name of the lexicon config file to be used.</p>
 *  <p>The fourth parameter is a Y/N that tells the class whether or not to truncate the schema on import (this has
 *     no effect on export)</p>
 *  
 *  <p>e.g. export my lexicon to "lexicon.xml", using "test_config.xml"...</p>
 *  <p>ImporterExporter lexicon.xml out test_config.xml Y</p>
 *  
 *  <p>e.g. import from lexicon.xml, truncating the schema first, using "test_config.xml"...</p>
 *  <p>ImporterExporter lexicon.xml in test_config.xml Y</p>
 *  
 *  <p>e.g. read the data from a file, transform it to an import format, and import it, truncating
 *  <p>first, using the test_config.xml config...</p>
 *  <p>ImporterExporter massive.lex trin test_config.xml Y</p>
 *  
 */

public class ImporterExporter
{
  private String filename = null;                               // The name of the file
  private LexiconConfigInterface config = null;                 // The config
  private boolean truncate = false;                             // If we are to truncate the db first
  private static final Logger log = LogManager    // Get a catergory for logging purposes
    .getLogger(ImporterExporter.class.getCanonicalName());

/** The constructor. Just needs the filename, and the config
 *  @param filename the name of the file
 *  @param config the config
 *  @param truncate if we need to truncate first             
 */

public ImporterExporter(String filename, LexiconConfigInterface config, boolean truncate)
{
  setFilename(filename);
  this.config = config;
  this.truncate = truncate;
} // ImporterExporter

/** Sets the filename
 *  @param filename the filename to use
 */

public void setFilename(String filename) { this.filename = filename; }

/** Gets the filename
 *  @return the filename
 */

public String getFilename() { return filename; }

/** Imports the file - parses the file and recreates the lexicon
 *  @exception LexiconException if the import fails
 */

public void importIt() throws LexiconException
{
  // The truncate flag is passed both to the constructor and to importDoc.
  LexiconImporter li = new LexiconImporter(config, truncate);
  
  // Import - truncate schema first?

  if (!li.importDoc(filename, truncate)) throw new LexiconException("Unable to import");
  
} // importIt

/** Exports the file - writes the schema tables to an XML file
 *  @exception Exception if anything goes wrong
 */

public void exportIt() throws Exception
{
  // Set up the DOM document, ready to receive all the sheets and cols
  
  LexiconExporter le = new LexiconExporter(config);
  Document doc = le.export();
  
  DOMSource source = new DOMSource(doc);

  // Set up the output file etc

  File file = new File(filename);
  // The writer and the ENCODING property below must both name UTF-16, or the XML declaration will
  // claim one encoding while the bytes are in another.
  OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-16");
  Result result = new StreamResult(writer);
    
  // Set up the transformer and write the output - specify an indent of 4

  TransformerFactory tf = TransformerFactory.newInstance();
  // try setting the indent-number, ignore it if the factory does not support it
  try { tf.setAttribute("indent-number", new Integer(4)); } catch (Throwable e) {}
  
  Transformer xformer = tf.newTransformer();
  xformer.setOutputProperty(OutputKeys.ENCODING, "UTF-16");
  xformer.setOutputProperty(OutputKeys.INDENT, "yes");
  // The Xalan-specific indent-amount key covers processors that ignore the factory's indent-number
  // attribute; an unknown key may be ignored or may be rejected, depending on the processor.
  xformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
  
  // The output stream opened above is closed once the transform ends, which flushes the writer.
  try { xformer.transform(source, result); } finally { writer.close(); }
  
} // exportIt

/** Transforms the file into an import file using the lexicon.xslt stylesheet
 *  @return the name of the import file created or null on error
 */

public String transformIt()
{
  BufferedReader br = null;  // The file reader

  // Create the transformer to do the xsl

  try
  {
    // lexicon.xslt is resolved relative to the working directory, as the usage text in main says.
    StreamSource stylesheet = new StreamSource("lexicon.xslt");
    Transformer xformer = TransformerFactory.newInstance().newTransformer(stylesheet);

    // Read with the platform default charset; the input file must be in that encoding.
    br = new BufferedReader(new FileReader(filename));

    // Read the file

    StringBuffer sb = new StringBuffer();
    String line;

    while ((line = br.readLine()) != null) sb.append(line).append('\n');
    
    String inxml = sb.toString().trim();

    // Remove all the extra whitespace - except for spaces and line breaks!

    inxml = inxml.replaceAll("\r\n", "");
    // Tabs are removed everywhere, including inside text content, but spaces are kept. The
    // replaceAll on CRLF above is a no-op, because readLine has already stripped line endings.
    inxml = inxml.replaceAll("\t", "");

    // Transform it

    Source inputxml = new StreamSource(new java.io.ByteArrayInputStream(inxml.getBytes()));
    // The temporary file is created in the working directory and is never deleted, so each trin
    // run leaves a lex*.xml file behind.
    File file = File.createTempFile("lex", ".xml", new File(".")); 

    Result result = new StreamResult(file);

    xformer.transform(inputxml, result);
    log.debug("Transformed file: " + file.getAbsolutePath());

    return file.getAbsolutePath();
  }
  catch (Exception e)
  {
    log.error("got exception transforming - " + e.getMessage());
    // On any failure this returns null, and callers must check for it before using the result as a
    // filename.
    return null;
  }
  finally
  {
    try { if (br != null) br.close(); } catch (IOException e) { log.error("got exception transforming - " + e.getMessage()); }
  }

} // transformIt
    
/**
 * The main method
 * @param args the array giving the command line
 */

public static void main(String[] args)
{
  // With too few arguments only the usage text is printed and nothing is processed. An
  // unrecognised mode in args[1] also does nothing, without any message.
  if (args.length < 4)
  {
    System.out.println("Usage: ImporterExporter filename 'in/out/trin' config_file.xml 'Y/N'");
    System.out.println("\n\tNote: if using 'trin' (Transform and Import), the lexicon.xslt ");
    System.out.println("\t      stylesheet must be in the working directory.");
    System.out.println("\n\tNote: Ensure that critical tracing is turned on in the config file, ");
    System.out.println("\t      any errors will be reported to the log.");
  }
  else
  {
    try
    {
      // Log output is echoed to the console for command-line runs.
      System.setProperty("echo-log-to-stdout", "true");

      LexiconConfigInterface lci = FactoryImpl.getInstance().createConfig(args[2]);
      boolean truncate = false;
      // Only an exact "Y" turns truncation on; "y" or any other value means no truncation.
      if (args[3].equals("Y")) truncate = true;

      // Create the importer / exporter object

      ImporterExporter ie = new ImporterExporter(args[0], lci, truncate);

      // Now do it...

      if (args[1].equals("in"))
      {
        ie.importIt();
        System.out.println("Finished import.");
      }
      else if (args[1].equals("out"))
      {
        ie.exportIt();
        System.out.println("Finished export");
      }
      else if (args[1].equals("trin"))
      {
        // transformIt returns null on failure, and that null then becomes the import filename, so
        // the import is expected to fail.
        String importFile = ie.transformIt();
        ie.setFilename(importFile);
        ie.importIt();
        System.out.println("Finished transform and import");
      }
    }
    catch (Exception e) { System.out.println("got exception - " + e); }
  }
    
} // main

} // ImporterExporter
