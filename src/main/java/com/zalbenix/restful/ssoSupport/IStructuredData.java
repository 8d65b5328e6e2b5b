/*
 * Declares a JSON-style tree of named properties addressed by path strings, with constants for the
 * path syntax characters, type labels and shared key names. Most accessors take such a path and
 * throw SDOException. Errors are recorded through setLastError and read back with lastError and
 * lastErrorMsg. The setLocal methods report success as a boolean, and the getLocal methods throw
 * plain Exception rather than SDOException. RestletClient reads the body and challenge keys
 * defined here.
 */
package com.zalbenix.restful.ssoSupport;

import java.math.BigDecimal;
import java.util.Map;

public interface IStructuredData {

    /** Separator character for a structured data effective property name and property names of property inputs 
     */
	final static char PATH_SEPARATOR_CHAR = '/'; //  Character to separate nesting of a key in a json hierarchy  
	/**
	 * Kept equal to PATH_SEPARATOR_CHAR so that code using either form agrees on where one nesting
	 * level ends, as in the path "a/b".
	 */
	final static String PATH_SEPARATOR = "/"; //  Character to separate nesting of a key in a json hierarchy 
	/** Array start character for effective property off of an array name */
	final static char ARRAY_START_CHAR = '['; 
	/** Array end character for effective property off of an array name */
	final static char ARRAY_END_CHAR = ']'; 
	/** Chunk start character for a string value chunk reference */
	final static char CHUNK_START_CHAR = '('; 
	/** Chunk end character for a string value chunk reference */
	final static char CHUNK_END_CHAR = ')'; 
	final static int DEFAULT_MAX_SIZE = 0;
	/**
	 * Plain string labels for property types, one per JSON value kind, plus a label for a missing
	 * property.
	 */
	final static String TYPE_STRING = "String";
	final static String TYPE_NUMBER = "Number";
	final static String TYPE_BOOLEAN = "Boolean";
	final static String TYPE_NULL = "Null";
	final static String TYPE_OBJECT = "Object";
	final static String TYPE_ARRAY = "Array";
	final static String TYPE_NOT_FOUND = "Not Found";
	/**
	 * RestletClient.getRequestBody reads the JSON payload from this key.
	 */
	final static String BODY_KEY = "body";
	/**
	 * RestletClient.setAuthorization reads these two names as header properties and sends
	 * credentials when either one holds text.
	 */
	final static String CHALLENGE_ID_KEY = "challengeID";
	final static String CHALLENGE_SECRET_KEY = "challengeSecret";
	/**
	 * Holds the same text as RestletClient.CONTENT_TYPE, so both name the same header property.
	 */
	final static String CONTENT_TYPE_KEY = "Content-Type";
	final static String COOKIES_KEY = "cookies";
	final static String HEADER_KEY = "header";
	final static String MAPPED_STRING_KEY = "mappedString";
	final static String METHOD_KEY = "method";
	final static String MIME_TYPE_KEY = "mimeType";
	final static String NAME_KEY = "name";
	final static String PARAMETERS_KEY = "parameters";
	final static String PATH_KEY = "path";
	final static String PROTOCOL_KEY = "protocol";
	final static String PROXY_PASSWORD_KEY = "proxyPassword";
	final static String PROXY_PORT_KEY = "proxyPort";
	final static String PROXY_SERVER_KEY = "proxyServer";
	final static String PROXY_USER_KEY = "proxyUser";
	final static String ROOT_REF_KEY = "rootRef";
	final static String STATUS_KEY = "status";
	final static String STRING_BODY_KEY = "stringBody";
	final static String TEXT_KEY = "text";
	final static String TIMEOUT_KEY = "timeout";
	final static String URL_KEY = "url";
	final static String URL_PATH_KEY = "urlPath";
	/**
	 * Header names such as this one keep their HTTP capitalization, unlike the camel-case data
	 * keys.
	 */
	final static String USER_AGENT_KEY = "User-Agent";
	final static String USE_REPORT_KEY = "useReport";
	final static String VALUE_KEY = "value";

	public void appendString(String name, String valueString) throws SDOException;
	public void clear(String name) throws SDOException;
	public void clearNameMap();
	public void clearNameMapCache();
	public void delete(String name) throws SDOException;
	public String getJSON(String name) throws SDOException;
	public String getMappedName(String name);
	public String getString(String name) throws SDOException;
	public String getBinaryString(String name) throws SDOException;
	public String getType(String name) throws SDOException;
	public int getBinaryCount(String name) throws SDOException;
	public int getCount(String name) throws SDOException;
	public int getSizeChange();
	public double getNumber(String name) throws SDOException;
	public IStructuredData getNames(String name) throws SDOException;
	public IStructuredData getObject(String name) throws SDOException;
	public boolean getIsNameMapping();
	public void setIsNameMapping(boolean isNameMapping);
	public boolean isArray(String name) throws SDOException;
	public void loadNameMap(String mapFilePath);
	public void log(String message) throws SDOException;
	public void prettyWriteToFile(String filePath) throws SDOException;
	public void readFromFile(String filePath) throws SDOException;
	public void setActivityLogFile(String logType, String filePath, boolean resetFile) throws SDOException;
	/**
	 * Both arguments are comma-separated integer lists, the first of individual codes and the
	 * second of hundred-groups, in the format that LastErrorStack.setErrorExceptions parses.
	 */
	public void setErrorExceptions(String errors, String errorGroups);
	public void clearErrorExceptions();
	public void setFromJSON(String name, String json) throws SDOException;
	public void setIsArray(String name, boolean isArray) throws SDOException;
	public void setNumber(String name, double number) throws SDOException;
	public void setObject(String name, IStructuredData sdo) throws SDOException;
	public void setBinaryString(String name, String byteString) throws SDOException;
	public void setString(String name, String valueString) throws SDOException;
	public int sizeInBytes(String name);
	public void writeToFile(String filePath) throws SDOException;
	public void clearLastError();
	public int lastError();
	/**
	 * The count limits how many of the most recent errors are returned.
	 */
	public String lastErrorMsg(int count);
	public void setLogFile(String filePath) throws SDOException ;
	public void fromString(String jsonString);
	public int getMaxSizeInBytes();
	public void setMaxSizeInBytes(int desiredMaxSize);
	public String toString();

	 public void clearLocal();
	 public boolean containsKey(String name);
	 public boolean deleteLocal(boolean nested, String name);
	 public int convertToFromArray(boolean toArray);
	 public Object get(String name);
	 public double getLocalNumber(boolean gettingProperty, String name) throws Exception;
	 public IStructuredData getLocalObject(boolean gettingProperty, String name) throws Exception;
	 public boolean isLocalArray();
	 public String[] names(boolean nested);
	 public void put(String name, Object value);
	 public void remove(String name);
	 public void removeAll ();
	 /**
	  * Records an error kind together with extra text, the pair that LastError holds.
	  */
	 public void setLastError(ESSOError error, String message);
	 /**
	  * Takes a LastErrorStack, which keeps the error history and decides which codes are raised as
	  * exceptions.
	  */
	 public void setLastErrorStack(LastErrorStack stack);
	 public boolean setLocalNumber(boolean nested, String name, BigDecimal number);
	 public boolean setLocalObject(boolean nested, String name, IStructuredData propertyObject);
	 public boolean setLocalString(boolean nested, String name, String valueString);
	 public boolean setLocalBoolean(boolean nested, String name, boolean value);
	 public boolean setLocalNull(boolean nested, String name);
	 public void setSizeChange(int sizeChange);

	 /**
	  * Gives the property values keyed by name as a Map.
	  */
	 Map<String, Object> getMap();
	
}
