package com.jalleria.dradera.api;

import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * This is the main class used for the creation of tasks. Implementations of
 * this class fill {@link #reportData} with whole reports on each insert.
 * 
 *
 */
public abstract class DraderaTaskImpl
	implements DraderaTaskInterface
{
	
	////////////////////////////////////////////////////////////////////////
	//                          Properties                                //
	////////////////////////////////////////////////////////////////////////

	/**
	 * The task properties.
	 */
	protected Properties taskProperties;

	/**
	 * If using the <code>getNextReport()</code> method, then this flag
	 * decides whether the report data is split by the delimiter.
	 */
	protected boolean	delimiterSplit = false;

	/**
	 * The report delimiter, this can be set by the derived instances.
	 */
	protected char		delimiter = ',';

	/**
	 * The report data.
	 */
	protected Vector<Object> reportData;

	/**
	 * The index of the current report.
	 */
	protected int reportIndex = 0;

	/**
	 * The parameter data.
	 */
	protected Hashtable<String,Object> parameters = new Hashtable<String,Object>();

	/** The default timeout for a dradera task in milliseconds */
	private long	DEFAULT_TASK_TIMEOUT_MILLIS = 180000L;
	
	/**
	 * This is a public, non-final field that setTimeoutMillis also writes, so it can be changed
	 * directly as well as through the setter. It starts at the default of 180000 ms, three
	 * minutes.
	 */
	public long					TASK_TIMEOUT_MILLIS = DEFAULT_TASK_TIMEOUT_MILLIS;

	protected static String XML_PREFIX = "<?xml";


	////////////////////////////////////////////////////////////////////////
	//                          Public Methods                            //
	////////////////////////////////////////////////////////////////////////
	
	/**
	 * Set the delimiter split flag.
	 * This indicates weather or not an entire return report is
	 * to be split (delimiterSplit = true) or returned as a single
	 * entry (delimiterSplit = false).
	 * @param split True to split the delimited return record.
	 */
	public void setDelimiterSplit(boolean split)
	{
		delimiterSplit = split;
	}


	/**
	 * Return the state of the delimiter split flag.
	 * If true, this indicates that the return data should be split into
	 * an array of strings.
	 * @return The state of the delimiterSplit flag.
	 */
	public boolean getDelimiterSplit()
	{
		return delimiterSplit;
	}


	/**
	 * Set the report data delimiter.
	 * @param delimiter The delimiter to set.
	 */
	public void setDelimiter(char delimiter)
	{
		this.delimiter = delimiter;
	}


	/**
	 * Get the report data delimiter.
	 * @return The delimiter
	 */
	public char getDelimiter()
	{
		return delimiter;
	}


	/**
	 * Sets the parameter data.
	 * @param params java.util.Hashtable 
	 */
	public void setParameters
		(Hashtable<String,Object> params)
	{
		parameters = params;
	}


	/**
	 * Returns the parameter data.
	 * @return java.util.Hashtable 
	 */
	public Hashtable<String,Object> getParameters()
	{
		return parameters;
	}

	
	/**
	 * Return the dradera chain properties.
	 * @return taskProperties
	 */
	public Properties getProperties()
	{
		return taskProperties;
	}
	
	public void setReportData (Vector<Object> data) {
		
		this.reportData = data;
		
	}
	
	// -------------- Methods to retrieve task properties ---------
	
	/**
	 * Returns system environment.
	 * @return String
	 */
	public String getEnvironment()
	{
 		// taskProperties is never created in this class, so a subclass must set it before any of
 		// these property getters or setters are called.
 		return taskProperties.getProperty("env");
	}
	
	/**
	 * Sets system environment.
	 */
	public void setEnvironment(String value)
	{
 		taskProperties.setProperty("env", value);
	}

	/**
	 * Returns codiv.
	 * @return String
	 */
	public String getCodiv()
	{
		return taskProperties.getProperty("coDiv");
	}

	/**
	 * Returns operator ID.
	 * @return String
	 */
	public String getOperId()
	{
		return taskProperties.getProperty("operId");
	}

	/**
	 * Returns operator password.
	 * @return String
	 */
	public String getOperPwd()
	{
		return taskProperties.getProperty("operPassword");
	}

	/**
	 * Returns system user ID.
	 * @return String
	 */
	public String getSysId()
	{
		return taskProperties.getProperty("systemUserId");
	}

	/**
	 * Returns system password.
	 * @return String
	 */
	public String getSysPwd()
	{
		return taskProperties.getProperty("systemPassword");
	}

	/**
	 * Returns task name.
	 * @return String
	 */
	public String getTaskName()
	{
		return taskProperties.getProperty("taskName");
	}
	
	// -------------- Methods to set task properties ---------

	/**
	 * Sets codiv
	 */
	public void setCodiv(String value)
	{
		taskProperties.setProperty("coDiv", value);
	}

	/**
	 * Sets operator ID
	 */
	public void setOperId(String value)
	{
		taskProperties.setProperty("operId", value);
	}

	/**
	 * Sets operator password
	 */
	public void setOperPwd(String value)
	{
		taskProperties.setProperty("operPassword", value);
	}

	/**
	 * Sets system user ID.
	 */
	public void setSysId(String value)
	{
		taskProperties.setProperty("systemUserId", value);
	}

	/**
	 * Sets system password.
	 */
	public void setSysPwd(String value)
	{
		taskProperties.setProperty("systemPassword", value);
	}
	
	/**
	 * Sets task name.
	 */
	public void setTaskName(String value)
	{
		taskProperties.setProperty("taskName", value);
	}
	
	/**
	 * Splits rowString into an array based on delmiter.
	 * Strings enclosed in quotes are also handled, where repeated quotes are treated as a quote.
	 * @param rowString the string to split.
	 * @param delimiter the delimeter to use to spliting the string.
	 * @return String array of delimited values.
	 */
	protected String[] delimiterSplitter(String rowString, int delimiter)
	{
		int  NEWLINE       = '\n';
		int  RETURN        = '\r';
		Vector<String> columns = new Vector<String>();
		boolean	    quoted           = false;
		boolean	     firstChar          = true;
		boolean	     setbreak         = false;
		int	           columnStart       = 0;
		int	             columnEnd;
		int	     quoteChar    = '\"';
		int		     check      = -1;
		int		j        = 0;
		StringBuffer escapedArrayElement = null;
		
		
		// Ignore trailing line breaks
		int endMarker = rowString.length();
		// Trailing CR and LF characters are cut from the end; the loop stops at index 1, so the
		// first character is never trimmed. For example "a,b\r\n" is scanned only as far as "a,b".
		for (int i = rowString.length() - 1; i > 0; i--)
		{
			char c = rowString.charAt(i);
				if ((c == RETURN) || (c == NEWLINE)) {
				  endMarker--;
				} else {
				  break;
				}
		}
				
				
		for (j = 0; j < endMarker; j++)
		{
			
			setbreak = false;
			
			/*
			 * If the character is a quote then if quoted is on check for it
			 * being a double quote, which is then indicative of a quote
			 * within the string.  If single then the quoted value ends, if
			 * firstchar is set then an escaped string starts.
			 */
			int character = rowString.charAt(j);
			// A quote starts a quoted field only as the first character of a field; a quote met
			// anywhere else in an unquoted field stays part of the text.
			if (character == quoteChar) {
				if (quoted) {
					check = -1;
					if (j+1 < rowString.length()) {
						check = rowString.charAt(j+1);
					}
					// Two quotes in a row inside a quoted field stand for one literal quote, and
					// the second quote is skipped.
					if (check == quoteChar) {
						j++;
						setbreak = true;
						escapedArrayElement.append((char)character);
					}
					else {
						String arrayElement;
						arrayElement = escapedArrayElement.toString(); 
						columns.add(arrayElement);
						// Closing a quote skips the character after it as well, taken to be the
						// delimiter. For example "\"x\",y" gives columns x and y, and y starts at
						// index 4.
						columnStart = j+2;
						firstChar = true;
						quoted = false;
						j++;
						setbreak = true;
					}
				}
				else if (firstChar && !setbreak) {
					quoted = true;
					columnStart++;
					firstChar = false;
					// Use a StringBuffer to hold escaped string values
					escapedArrayElement = new StringBuffer();
				}
			}
			
			/*
			 * If the character is the delimiter then and not an emdedded
			 * character then split up using the delimiter
			 */
			else if (character == delimiter && !setbreak) {
				if (quoted == false) {
					columnEnd = j;
					columns.add(rowString.substring(columnStart, columnEnd));
					columnStart = j+1;
					firstChar = true;
					quoted = false;
				} else if (character == delimiter) {
					// Inside quotes the delimiter is kept as data, not treated as a field break.
					escapedArrayElement.append((char)character);
				}
			}
			else if (quoted){
				escapedArrayElement.append((char)character);
			}else {
				firstChar = false;
			}
		}
		
		// Whatever unquoted text is left after the last delimiter becomes the final column.
		if ((columnStart < j) && (j <= rowString.length())) {
			columnEnd = j;
			String arrayElement;
			arrayElement = rowString.substring(columnStart, columnEnd);
			columns.add(arrayElement);
		}else if (firstChar && (j > 0) && (j <= rowString.length()) && (rowString.charAt(j-1) == delimiter)) {
			columns.add("");
		}

		// The result is copied into a plain String array so callers do not see the Vector.
		String[] arr = new String[columns.size()];
		for (int i = 0;i < arr.length;i++){
			arr[i] = columns.elementAt(i);
		}

		return arr;
	}
	
	public long getTimeoutMillis () {
		return TASK_TIMEOUT_MILLIS;
	}
	
	public void setTimeoutMillis (long timeoutMillis) {
		TASK_TIMEOUT_MILLIS = timeoutMillis;
	}
	
	
	protected boolean isXMLReport (Vector<Object> report) {
		boolean ret = false;
		String testString = "";
		// Byte chunks are joined until there are at least as many characters as the XML prefix, so
		// a prefix split across chunks is still found. Each element must be a byte[], and the
		// bytes are decoded with the platform default charset.
		if (report != null && report.size() > 0) {
			for (int i = 0;i < report.size();i++) {
				testString += new String ((byte[])report.get(i));
				if (testString.length() < XML_PREFIX.length()) {
					continue;
				} else {
					if (testString.startsWith(XML_PREFIX)) {
						ret = true;
					}
					break;
				}
				
			}
		}
		
		return ret;
	}

}
