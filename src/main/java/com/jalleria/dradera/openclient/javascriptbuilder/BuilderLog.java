/*
 * Accumulates build messages in memory, prefixing each with the configured message, warning or
 * error prefix and counting warnings and errors. It echoes them to standard output when enabled,
 * and renders them CRLF-separated for toString and writeToFile.
 */
package com.jalleria.dradera.openclient.javascriptbuilder;

import java.io.File;
import java.io.FileWriter;
import java.util.ListIterator;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.Vector;

public class BuilderLog {

	Properties properties;
	Vector <String> messages;
	int errorCount = 0;
	int warningCount = 0;	
	
	public BuilderLog ( Properties properties ) {
		this.properties = properties;
		messages = new Vector <String> ();
	}

	public int getErrorCount() { return errorCount; }
	public int getWarningCount() { return warningCount; }
	
	public void addMsg( String msg ) {
		String normalMsg = ( properties.getProperty( "log_message_prefix" ) + msg );		
		messages.addElement( normalMsg );
		logToSystemOut ( normalMsg );
	}
	
	public void addWarningMsg( String msg ) {
		String warnMsg = ( properties.getProperty( "log_warning_prefix" ) + msg );		
		messages.addElement( warnMsg );
		++warningCount;
		logToSystemOut ( warnMsg );
	}
	
	public void addErrorMsg( String msg ) {
		String errMsg = ( properties.getProperty( "log_error_prefix" ) + msg );
		messages.addElement( errMsg );
		++errorCount;
		logToSystemOut (errMsg);
	}
	
	void logToSystemOut ( String msg ) {
		// Only the exact string "true" enables echoing; the property must be present, which
		// BuilderProperties ensures with a default.
		if ( properties.getProperty( "log_to_system_out" ).equals("true" ) ) {
			System.out.println( msg );
		}
	}
	
	public String toString( ) {
		StringBuffer stringBuffer = new StringBuffer();
		ListIterator <String>listIterator = messages.listIterator();
		
		// iterates until the iterator runs out of messages
		try {
			// The loop ends only when next throws NoSuchElementException after the last message.
			while ( true ) {
			   String element = listIterator.next();
			   stringBuffer.append( element + "\r\n" );
			}
		} catch ( NoSuchElementException ex ) {
			// do nothing
		}

		return stringBuffer.toString();
	}
	
	public void writeToFile( File file ) {
		
        // A null file is ignored silently.
        if ( file == null ) {
        	return;
        }
        
        try {
          FileWriter writer = new FileWriter( file ); 
      	  writer.write( toString() );
	      writer.flush();
		  writer.close();
        }
        catch ( Exception ex ) {
        	// Failures go to standard output, not into messages, so the error count is unchanged.
        	System.out.println( ex.toString() );
        }		
	}
}
