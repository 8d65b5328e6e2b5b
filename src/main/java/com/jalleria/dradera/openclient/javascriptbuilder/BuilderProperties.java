/*
 * Properties set for the JavaScript builder that fills in a default for every key not already
 * present, whether the set starts empty or from a loaded file, and adds a package_root lookup that
 * falls back to build_root. When their keys are missing, some defaults come from the system
 * properties OUTPUT_FOLDER, MINIMISE and SPLIT_OUTPUT.
 */
package com.jalleria.dradera.openclient.javascriptbuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

public class BuilderProperties extends Properties {

	private static final long serialVersionUID = 1L;

	public BuilderProperties() {
		super();
		setDefaults();
	}
	
	public BuilderProperties ( File file ) {
		super();
		
		try {
		   this.load( new FileInputStream ( file ) );
		}
		catch ( Exception throwable ) {
			// do nothing as we have default properties to use
		}
		// Defaults run after loading so that values from the file win over every default.
		setDefaults();
	}
	
	public void setDefaults() {

		if ( super.getProperty( "source_root" ) == null ) {
	       this.setProperty( "source_root", "\\WebContent\\javascript" ); 		   
		}
		
		if ( super.getProperty( "output_folder" ) == null ) {
			// The OUTPUT_FOLDER system property applies only when the file gave no output_folder.
			String outputFolder = System.getProperty( "OUTPUT_FOLDER" );
			if ( outputFolder != null ) {
		       this.setProperty( "output_folder", outputFolder ); 		   
			} else {
		       this.setProperty( "output_folder", "\\build" );				
			}
		}
 		
		if ( super.getProperty( "output_file" ) == null ) {
			this.setProperty( "output_file", "examplesoft_OpenClient.js" ); 		   
		}
		
		if ( super.getProperty( "excluded" ) == null ) {
			// Matched as regular expressions against whole names in Action.canVisit, so "test"
			// excludes only entries named exactly test, not test.js.
			this.setProperty( "excluded", "CVS,test" );
		}
		
		if ( super.getProperty( "extensions" ) == null ) {
			this.setProperty( "extensions", ".js" );
		}

		if ( super.getProperty( "namespace_prefix" ) == null ) {
			this.setProperty( "namespace_prefix", "" );
		}
		
		if ( super.getProperty( "conditions" ) == null ) {
			// Read as name,state pairs by BuilderAction.setupConditions; 2 equals
			// BuilderAction.CONDITION_EXCLUDED.
			this.setProperty( "conditions", "exclude,2" );
		}
		
		if ( super.getProperty( "do_minimise" ) == null ) {
            String minimise = System.getProperty( "MINIMISE" );
            String do_minimise = "false";
                    
            // Only "1" or "true" turn minimising on; any other value, such as "yes" or "TRUE",
            // gives "false".
            if ( minimise != null &&
                 (minimise.equals("1") || minimise.equals ( "true" ) )
            ) {
            	do_minimise = "true";
            }
			this.setProperty( "do_minimise", do_minimise );
		}
		
		if ( super.getProperty( "do_split_output" ) == null ) {
			String split_output = System.getProperty( "SPLIT_OUTPUT" );
			String do_split_output = "false";
			
			// Same rule as MINIMISE: only "1" or "true" yield "true".
			if ( split_output != null && 
				 (split_output.equals("1") || split_output.equals("true") ) ) {
				do_split_output = "true";
			}
			this.setProperty( "do_split_output", do_split_output );
		}
		
		if ( super.getProperty( "do_namespace_conversion" ) == null ) {
			this.setProperty( "do_namespace_conversion", "false" );
		}
		
		if ( super.getProperty( "do_conditions" ) == null ) {
			this.setProperty( "do_conditions", "true" );
		}
		
		if ( super.getProperty( "do_includes" ) == null ) {
			this.setProperty( "do_includes", "true" );
		}
		
		if ( super.getProperty( "do_extends" ) == null ) {
			this.setProperty( "do_extends", "true" );
		}
		
		if ( super.getProperty( "do_interfaces" ) == null ) {
			this.setProperty( "do_interfaces", "true" );
		}
		
		if ( super.getProperty( "do_write" ) == null ) {
			this.setProperty( "do_write", "true" );
		}
		
		if ( super.getProperty( "log_to_system_out" ) == null ) {
			this.setProperty( "log_to_system_out", "true" );
		}
		
		if ( super.getProperty( "log_message_prefix" ) == null ) {
			this.setProperty( "log_message_prefix", "" );
		}

		if ( super.getProperty( "log_warning_prefix" ) == null ) {
			this.setProperty( "log_warning_prefix", "warning: " );
		}

		if ( super.getProperty( "log_error_prefix" ) == null ) {
			this.setProperty( "log_error_prefix", "error: " );
		}

		if ( super.getProperty( "title" ) == null ) {
			this.setProperty( "title", "Examplesoft DRADERA JavaScript Builder" );
		}

		if ( super.getProperty( "version" ) == null ) {
			this.setProperty( "version", "v8.0" );
		}
		
	}
	
	public String getProperty( String key ) {
		String value = super.getProperty( key );
		// package_root falls back to build_root
		if ( value == null && key.equals( "package_root" ) ) {
			value = super.getProperty( "build_root" );
		}
		return value;
	}
	
	public void saveToFile ( File propertiesFile ) throws Exception {
		String comments = "Copyright Examplesoft Limited\r\n" +
		                  "#JavaScript Builder Properties";
		try {
		   // Properties.store writes the comments as header lines before the entries; the second
		   // line already starts with #, so it stays a comment.
		   this.store( new FileOutputStream ( propertiesFile ), comments );
		} catch ( Exception ex ) {
			// Any failure reaches the caller unchanged.
			throw ex;
		}
	}
}
