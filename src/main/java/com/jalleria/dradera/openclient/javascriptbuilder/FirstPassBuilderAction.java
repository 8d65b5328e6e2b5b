package com.jalleria.dradera.openclient.javascriptbuilder;

import java.io.File;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * First pass: gives each file a name and records its directives and interface functions for later
 * passes.
 */
public class FirstPassBuilderAction extends BuilderAction {
	
    public FirstPassBuilderAction( BuilderLog blog, Properties bprops ) {
    	
    	super( blog, bprops );

		// Runs after the superclass constructor has called reset, so the conditions from the
		// properties are not cleared.
		setupConditions();
		JSNamespace jsNspace = new JSNamespace( blog, bprops );
		setFeature( "jsNspace", jsNspace );

		blog.addMsg( "starting first pass" );
    }
    
	/* (non-Javadoc)
	 * @see IActionVisitor#visit(java.io.File)
	 */
	public boolean visit( File actionFile ) {
		
		super.visit( actionFile );

		if ( !actionFile.isDirectory() ) {
			 // Only plain files are counted and scanned; directories just fire the visit event.
			 ++fileCount;
		     JSNamespace jsNspace = (JSNamespace)getFeature("jsNspace");		     
			 // The name returned by the namespace object is the key for all tables filled from
			 // this file.
			 String name = jsNspace.addName(actionFile);
			 String fileData = readFile(actionFile);
			 collectDefines( fileData, name );
			 collectIncludes( fileData, name );
			 collectExtends( fileData, name );
			 collectImplements( fileData, name );
			 collectInterface( fileData, name );
		}
		return true;
	}
	
	/**
	 * collectDefines collects all hash defines from file contents and files content with distinct file name.
	 * 
	 * @param fileString Whole JavaScript file string 
	 * @param nspaceStr distinct file name
	 */
	public void collectDefines ( String fileString, String nspaceStr ) {	
		
		// Takes the word after each #define, e.g. "#define DEBUG" gives "DEBUG"; duplicates are
		// kept in order.
		Pattern pattern = Pattern.compile(  HASH_DEFINE + "\\s+([\\w]+)" );
		Matcher matcher = pattern.matcher( fileString );
		Vector <String> hashDefines = new Vector<String>();
		
		while ( matcher.find() ) {
			String hashDefine = matcher.group(1);
			hashDefines.add( hashDefine );
		}
        // Always stores a vector, even an empty one, replacing any earlier one under this name.
        setDefines( nspaceStr, hashDefines );
	}		
	
	/**
	 * collectIncludes collects all include directives from file contents and files content with distinct file name.
	 * 
	 * @param fileString Whole JavaScript file string 
	 * @param nspaceStr distinct file name
	 */
	public void collectIncludes ( String fileString, String nspaceStr ) {			

		Pattern pattern = Pattern.compile(  HASH_INCLUDE + "\\s+([\\w]+)" );
		Matcher matcher = pattern.matcher( fileString );
		Vector <String> hashIncludes = new Vector<String>();
		
		while ( matcher.find() ) {
			String hashInclude = matcher.group(1);
			hashIncludes.add( hashInclude );
		}		
        setIncludes( nspaceStr, hashIncludes );
	}
	
	/**
	 * collectExtends collects all extends directives from file contents and files content with distinct file name.
	 * 
	 * @param fileString Whole JavaScript file string 
	 * @param nspaceStr distinct file name
	 */
	public void collectExtends ( String fileString, String nspaceStr ) {			

		Pattern pattern = Pattern.compile(  HASH_EXTENDS + "\\s+([\\w]+)" );
		Matcher matcher = pattern.matcher( fileString );
		Vector <String> hashExtends = new Vector<String>();
		
		while ( matcher.find() ) {
			String hashExtend = matcher.group(1);
			hashExtends.add( hashExtend );
		}		
        setExtends( nspaceStr, hashExtends );
	}
	
	/**
	 * collectImplements collects all implements directives from file contents and files content with distinct file name.
	 * 
	 * @param fileString Whole JavaScript file string 
	 * @param nspaceStr distinct file name
	 */
	public void collectImplements ( String fileString, String nspaceStr ) {			

		Pattern pattern = Pattern.compile(  HASH_IMPLEMENTS + "\\s+([\\w]+)" );
		Matcher matcher = pattern.matcher( fileString );
		Vector <String> hashIncludes = new Vector<String>();
		
		while ( matcher.find() ) {
			String hashInclude = matcher.group(1);
			hashIncludes.add( hashInclude );
		}		
        setImplements( nspaceStr, hashIncludes );
	}
	
	/**
	 * collectInterface collects all interfaces declarations from file contents and files content with distinct file name.
	 * 
	 * @param fileString Whole JavaScript file string 
	 * @param nspaceStr distinct file name
	 */
	public void collectInterface ( String fileString, String nspaceStr ) {			

		// Only the first "Interface:" in a file counts, and the table is keyed by the interface
		// name, not by the file name.
		Pattern pattern = Pattern.compile(  HASH_INTERFACE + "\\s+([\\w]+)" );
		Matcher matcher = pattern.matcher( fileString );
		
		if ( matcher.find() ) {

			Vector <Hashtable<String,String>> functionInterfaces = new Vector<Hashtable<String,String>>();
			String interfaceName = matcher.group(1);
			// Collects every "name: function(args)" in the whole file, including ones that appear
			// before the Interface: marker.
			Pattern retrieveFunctions = Pattern.compile( "([\\w]+):\\s*function\\s*\\(([\\w, ]*)\\)" );
			Matcher functionsList = retrieveFunctions.matcher( fileString );

			while ( functionsList.find() ) {
				
				Hashtable<String,String> functionInfo = new Hashtable<String,String>();
				functionInfo.put( "functionSignature", functionsList.group(0));
				functionInfo.put( "functionName", functionsList.group(1));
				// Parameters are kept as the raw text, e.g. "a, b" for "foo: function(a, b)".
				functionInfo.put( "functionParameters", functionsList.group(2));
				functionInterfaces.add( functionInfo );
			}
	        setInterface( interfaceName, functionInterfaces );
		}
	}
}
