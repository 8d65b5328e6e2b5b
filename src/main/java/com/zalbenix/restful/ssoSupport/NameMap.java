package com.zalbenix.restful.ssoSupport;

import com.zalbenix.restful.StructuredDataObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Properties;

// ---------------------------------------------------------
// CLASS: NameMap
//
// Description
//    The NameMap class is used to map names when converting to or from an SDO.
// ---------------------------------------------------------
public class NameMap  {
   /**
    * A file name starting with this prefix is loaded as a class-path resource under
    * INTERNAL_MAP_DIRECTORY instead of from disk.
    */
   public static final String INTERNAL_MAP_PREFIX    = "@$#P4NM#$&";
   
   private static final String INTERNAL_MAP_DIRECTORY = "/com/zalbenix/restful/ssoSupport/resources";
   private static final String DEFAULT_MAP            = "names.properties";
   private static final String EMPTY_IF_NOT_PRESENT   = "emptyIfNotPresent";
   
   /**
    * Shared by every NameMap instance and keyed by the exact fileName string given to populateMap.
    */
   private static HashMap<String, Properties> propertiesCache  = new HashMap<String, Properties>();
   private static HashMap<String, Long> cacheFileDates = new HashMap<String, Long>();
   
   Properties    map = new Properties();
   StructuredDataObject sdo;
   boolean       emptyIfNotPresent = false;
   
   /**
    * Returns null when the file was never cached or has been modified since it was cached. For a
    * class-path resource, File.lastModified gives 0 both times, so the entry never goes stale.
    */
   public static Properties getCachedProperties(String fileName) {
	   Long modifiedDate = cacheFileDates.get(fileName);
	   if(modifiedDate == null) {
		   return null;
	   }
	   
	   File file = new File(fileName);
	   // cache content is old
	   if(modifiedDate < file.lastModified()) {
		   return null;
	   }
	   
	   return propertiesCache.get(fileName);
   }
   
   public static void setCachedProperties(String fileName, Properties props) {
	   propertiesCache.put(fileName, props);
	   File file = new File(fileName);
	   cacheFileDates.put(fileName, new Long(file.lastModified()));
   }
   
   /**
    * Replaces both maps rather than emptying them. Instances already holding a cached Properties
    * keep it.
    */
   public static void clearCache() {
	   propertiesCache = new HashMap<String, Properties>();
	   cacheFileDates  = new HashMap<String, Long>();
   }
   
   public NameMap() {
      this(DEFAULT_MAP);
   }
   
   // constructor
   //
   // Description:
   //   The constructor is used to create an NameMap object and have it initialize.
   //
   // Parameters:
   //    String defaultProperties  -  The name of the map file next to the code location.
   //
   // Returns:
   //    NONE
   //
   public NameMap(String defaultProperties) {
      // The map file sits in the directory that contains the code location. If it is unreadable,
      // the map stays empty and getName returns names unchanged.
      String  fileName = getDefaultPath() + "/" + defaultProperties;
      File file = new File(fileName);
      if (file.canRead()) {
         populateMap(fileName, true);
      }
   }

   public String getDefaultPath() {
      // The location path is URL-encoded, so it is decoded before being used as a file path. If
      // UTF-8 were unsupported, "" would be returned.
      String path = this.getClass().getProtectionDomain().getCodeSource().getLocation().getPath();
      String decodedPath = "";
      try {
         decodedPath = URLDecoder.decode(path, "UTF-8");
         decodedPath = new File(decodedPath).getParentFile().getPath();
      } catch (UnsupportedEncodingException e) {
      }
      return decodedPath;
   }

   // getName
   //
   // Description:
   //   The getName method is used to gain access to the NameMap object.  The NameMap
   //   object is only allowed access internally to its properties.  To provide access
   //   to these values, the getName method is used to retrieve the data.
   //
   // Parameters:
   //    String draderaName    -  The name to be mapped.
   //
   // Returns:
   //    String   -  The adjusted name.
   //
   public String getName(String draderaName) {
      return getName(draderaName, null);
      
   }
   
   /**
    * A key mapped to an empty value returns "" because the mapping exists. A null context turns
    * logging off.
    */
   public String getName(String draderaName, String context) {
      if (map.containsKey(draderaName)) {
    	 String mappedName = map.getProperty(draderaName);
    	 if(context != null) {
    		String logName = mappedName.length() == 0 ? "''" : mappedName;
    	    logObjectNameMap(context + "getName", new String [] {draderaName + "->" + logName + "(has mapped)"});
    	 }
         return mappedName;
      }
      
      if (emptyIfNotPresent) {
    	  if(context != null) {
    	     logObjectNameMap(context + "getName", new String [] {draderaName + "->''(no mapping, return empty)"});
    	  }
    	  return "";
      }
      
      if(context != null) {
    	  logObjectNameMap(context + "getName", new String [] {draderaName + "->" + draderaName + "(no mapping, return name)"});
      }
      return draderaName;
   }
   
   // populateMap
   //
   // Description:
   //    The populateMap method is used to populate the NameMap with data from some
   //    properties file.
   //
   // Parameters:
   //    String fileName      -  The name of the properties file.
   //    boolean useCache     -  true to use a cached copy when still current
   //
   // Returns:
   //    boolean              -  true if successful
   //
   public boolean populateMap(String fileName, boolean useCache) {

	  // A cached hit shares the same Properties object with every other instance that loaded this
	  // file.
	  Properties cachedMap  = useCache ? getCachedProperties(fileName) : null;
	  if(cachedMap != null) {
		  map = cachedMap;
		  String empty = map.getProperty(EMPTY_IF_NOT_PRESENT);
		  // The flag is read from the map's own "emptyIfNotPresent" key, compared to "true"
		  // ignoring case, so that key is also a mappable name.
		  emptyIfNotPresent = (empty == null || !empty.equalsIgnoreCase("true")) ?  false : true;
		  logObjectNameMap("populateMap", new String [] {fileName, "(using cached map)"});
	  } else {
	      // On a failed load, the map is left empty or partly loaded, and emptyIfNotPresent keeps
	      // its previous value.
	      map = new Properties();
	      try {
	    	 if(fileName.startsWith(INTERNAL_MAP_PREFIX)) {
	    		 // The remainder is appended with no separator, so it must begin with "/", e.g.
	    		 // prefix + "/x.properties" becomes ".../resources/x.properties".
	    		 String path = INTERNAL_MAP_DIRECTORY + fileName.substring(INTERNAL_MAP_PREFIX.length()); 
	    		 InputStream is = null;
	    		 try {
	   		         is = this.getClass().getResourceAsStream(path);
	   		         if (is == null) {
	   		            // Thrown so a missing resource is logged and reported as false, like any
	   		            // other load failure.
	   		            throw (new Exception("Specified map[" + fileName + "] not found"));
	   		         }
	   		         map.load(is);
	    		 } finally {
	    			 if(is != null) {
	    				 is.close();
	    			 }
	    		 }
	    	 } else {
	            File file = new File(fileName);
	            FileInputStream fis = null;
	            try {
	        	   
	               fis = new FileInputStream(file);
	               map.load(fis);
	        	} finally {
	        		 if(fis != null) {
	        			 fis.close();
	        		 }
	        	}	    		 
	    	 }
	         
	         String empty = map.getProperty(EMPTY_IF_NOT_PRESENT);
	         emptyIfNotPresent = (empty == null || !empty.equalsIgnoreCase("true")) ?  false : true;
	         // Only successful loads are cached. A call with useCache false still refreshes the
	         // cache entry.
	         setCachedProperties(fileName, map);
	      } catch (Exception e) {
	         logObjectNameMap("populateMap", new String [] {fileName, "(map load failed: " + e.getMessage() + ")"});
	         return false;
	      }
      }
      // Also reached on a cache hit, so "map loaded" follows "using cached map" in the log.
      logObjectNameMap("populateMap", new String [] {fileName, "(map loaded)"});
      return true;
   }
   
   // clear()
   //
   // Description:
   //    Empty the map.
   //
   // Parameters:
   //    NONE.
   //
   // Returns:
   //    NONE.
   //
   public void clear() {
	  logObjectNameMap("clear", new String [] {});
      map = new Properties();
      // Leaves the static cache untouched.
      emptyIfNotPresent = false;
   }
   
   public void setSDO(StructuredDataObject sdo) {
	   this.sdo = sdo;
   }

   /**
    * Logging happens only after setSDO has supplied a non-null object.
    */
   public void logObjectNameMap(String method, String[] parameters) {
      if(sdo != null) {
    	 sdo.logObjectNameMap(method, parameters);
      }
   }
}
