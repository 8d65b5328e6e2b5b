/*
 * Reports the build version as "major.minor.build type" by reading four keys from a
 * version.properties resource found through the class loader, falling back to built-in defaults
 * when that resource is absent.
 */
package com.jalleria.utils;

import java.net.URL;
import java.util.Properties;

public class BuildVersion {

	static final String MAJOR		= "major" ;
	static final String MINOR		= "minor";
	static final String BUILD		= "build";
	static final String TYPE		= "type"  ;
	
	static final String DEFAULT_MAJOR = "9"   ;
	static final String DEFAULT_MINOR = "X"   ;
	static final String DEFAULT_BUILD = "X";
	static final String DEFAULT_TYPE  = "DEV" ;
	
	public String getCurrentVersion() {
		
		String version = DEFAULT_MAJOR+"."+DEFAULT_MINOR+"."+DEFAULT_BUILD+" "+DEFAULT_TYPE;
				//get the properties file (version.properties) and find the current version
		
		final URL propertiesURL = getClass().getClassLoader().getResource("com/jalleria/utils/version.properties");
		if (propertiesURL != null) {
			Properties prop = new Properties();
			try {
				prop.load(propertiesURL.openStream());
			} catch (Exception e) {
				// A resource that exists but cannot be read yields this fixed text, not the
				// defaults.
				return "Undefined version";
			}
			
			// A key missing from the file appears as null in its slot, because getProperty returns
			// null and concatenation prints it.
			version = prop.getProperty(MAJOR)+"."+prop.getProperty(MINOR)+"."+prop.getProperty(BUILD)+" "+prop.getProperty(TYPE);
		}
		
		return version;
	}
	
	public static final String getVersion () {
		return new BuildVersion().getCurrentVersion();
	}
	
	public static void main(String[] args) {
		System.out.println(getVersion());
	}
}
