/*
 * Base visitor for the JavaScript builder passes, adding property-driven filtering, shared lookup
 * tables and file read/write helpers to Action. The tables, log and properties are static, so
 * every instance sees the same data. Constructing with a log and properties replaces the log and
 * properties and empties all tables through reset, while the default constructor keeps them.
 * Getters for the directive tables return a new empty Vector for unknown names, so callers never
 * receive null.
 */
package com.jalleria.dradera.openclient.javascriptbuilder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

public class BuilderAction extends Action {
	
    static Hashtable <String,Object>       features = null;		
	static Hashtable <String,Integer>      conditions = null;
	static Hashtable <String,Vector<String>> hashDefines = null;
	static Hashtable <String,Vector<String>> hashIncludes = null;
	static Hashtable <String,Vector<String>> hashExtends = null;
	static Hashtable <String,Vector<String>> hashImplements = null;
	static Hashtable <String,Vector<Hashtable<String,String>>> interfaces = null;
	static Properties properties;
	static BuilderLog log;
	static final String HASH_DEFINE = "#define";
	static final String HASH_INCLUDE = "#include";
	static final String HASH_EXTENDS = "#extends";
	static final String HASH_IMPLEMENTS = "#implements";
	static final String HASH_INTERFACE = "Interface:";
	/**
	 * getCondition returns CONDITION_UNDEFINED for any marker not in conditions; the default
	 * conditions property "exclude,2" stores CONDITION_EXCLUDED for the marker exclude.
	 */
	public static final int CONDITION_UNDEFINED = 1;
	public static final int CONDITION_EXCLUDED = 2;
	int fileCount = 0;

	/**
	 * Default constructor
	 */
	public BuilderAction () 
	{
		// Needs the static properties already set by an earlier two-argument construction, since
		// initialisePass reads from them.
		initialisePass();
	}
	
	/**
	 * Constructor
	 */
	public BuilderAction ( BuilderLog blog, Properties bprops ) {	    	    
		
		log = blog;
		properties = bprops;
		// Because the tables are static, clearing here discards tables built by any earlier
		// instance.
		reset();
		initialisePass();
	}
	
	public void reset () {
		features = new Hashtable <String,Object> ();
		conditions = new Hashtable <String,Integer>();
		hashDefines = new Hashtable <String,Vector<String>>();
		hashIncludes = new Hashtable <String,Vector<String>>();
		hashExtends = new Hashtable <String,Vector<String>>();
		hashImplements = new Hashtable <String,Vector<String>>();
		interfaces = new Hashtable <String,Vector<Hashtable<String,String>>>();
	}
	
	public void initialisePass() {
		// Both lists come from comma-separated properties, e.g. "CVS,test" becomes {"CVS","test"};
		// Action.canVisit matches excluded entries as regular expressions against the whole file
		// name, and extensions as name suffixes.
		extensions = properties.getProperty( "extensions" ).split(",");
		excluded = properties.getProperty( "excluded" ).split(",");
		fileCount = 0;
	}
    
    public int getFileCount() {
        return fileCount;
    }
    
    public void setFileCount( int increment ) {
        fileCount = increment;
    }
    
    public Object getFeature( String name) {
    	return features.get(name);
    }
    
    public void setFeature( String name, Object value ) {
    	features.put(name, value);
    }
    
    public Vector<String> getDefines( String name ) {
    	// The empty Vector returned for a missing name is not stored, so adding to it changes
    	// nothing in the table.
    	if( ! hashDefines.containsKey( name ) ) {
    		return new Vector<String>();
    	} else {
        	return hashDefines.get(name);    		
    	}
    }
    
    public void setDefines( String name, Vector<String> value ) {
    	hashDefines.put(name, value);
    }
 
    public Vector<String> getIncludes( String name ) {
    	if( ! hashIncludes.containsKey( name ) ) {
    		return new Vector<String>();
    	} else {
        	return hashIncludes.get(name);    		
    	}
    }
    
    public void setIncludes( String name, Vector<String> value ) {
    	hashIncludes.put(name, value);
    }

    public Vector<String> getExtends( String name ) {
    	if( ! hashExtends.containsKey( name ) ) {
    		return new Vector<String>();
    	} else {
        	return hashExtends.get(name);    		
    	}
    }
    
    public void setExtends( String name, Vector<String> value ) {
    	hashExtends.put(name, value);
    }

    public Vector<String> getImplements( String name ) {
    	if( ! hashImplements.containsKey( name ) ) {
    		return new Vector<String>();
    	} else {
        	return hashImplements.get(name);    		
    	}
    }
    
    public void setImplements( String name, Vector<String> value ) {
    	hashImplements.put(name, value);
    }
    
    public Vector<Hashtable<String,String>> getInterface( String name ) {
    	if( ! interfaces.containsKey( name ) ) {
    		return new Vector<Hashtable<String,String>>();
    	} else {
        	return interfaces.get(name);    		
    	}
    }
    
    public void setInterface( String name, Vector<Hashtable<String,String>> value ) {
    	interfaces.put(name, value);
    }

    public void setupConditions () {
	    String []conditionArray = properties.getProperty( "conditions" ).split(",");
    	
    	// the property holds name,state pairs
    	for ( int j=0; j<conditionArray.length; j+=2 ) {
			// An odd trailing name has no state and is dropped: "a,1,b" stores only a=1.
			if ( conditionArray.length < j+2 ) {
				return;
			}
    		// A non-numeric state makes the Integer constructor throw NumberFormatException.
    		conditions.put( conditionArray[j], new Integer( conditionArray[j+1] ) );
    	}    	
    }
    
    public void setCondition( String marker, int state ) {
    	conditions.put( marker, new Integer ( state ) );
    }
    
    public int getCondition( String marker ) {
    	if ( !conditions.containsKey( marker ) ) {
    		return CONDITION_UNDEFINED;
    	}
    	return conditions.get( marker ).intValue();
    }
    
    /* (non-Javadoc)
	 * @see IActionVisitor#canVisit(java.io.File)
	 */
	public boolean canVisit( File actionFile ) throws FileNotFoundException {	
		
		// A missing path throws before the exclusion and extension checks run.
		if( !actionFile.exists() ) {
			throw new FileNotFoundException( actionFile.getAbsolutePath() );
		}
		
		return super.canVisit ( actionFile );
	}
	
	// Open and read any text file into buffer and return as a string
	
	String readFile( File theFile ) {
		StringBuffer fileBuffer = new StringBuffer();
		
		try {
			char []buffer = new char[5000];
			FileReader in = new FileReader(theFile);
			int count = 0;
			
			try {
				// Reads in 5000-character chunks with the platform default charset; on failure the
				// error is logged and the text read so far is returned, possibly empty.
				while ( (count = in.read(buffer,0,5000)) != -1 ) {
					fileBuffer.append( buffer, 0, count );
				}
			} finally {
				in.close();
			}
	    }
	    catch (Exception e) {
	    	log.addErrorMsg( e.toString() );
	    }
	       
	    return fileBuffer.toString();				
	}
	
	// Write text file from buffer
	
	void writeFile( File theFile, String fileBuffer ) {
						
		// Write failures are logged through the static log and not rethrown, so the caller gets no
		// signal besides the error count.
		try {
	       FileWriter writer = new FileWriter( theFile );
		   writer.write( fileBuffer );
		   writer.flush();
		   writer.close(); 	       	       	       
	    }
		catch (Exception e) {
			 log.addErrorMsg( e.toString() );
		}  		
	}  
}
